/*
 * Checks the typed text when submit is tapped and builds a mailto intent from it; the screen
 * closes once the intent is started, and stays open when the text is refused.
 */
package com.lorrolix.projection.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lorrolix.projection.R;
import com.lorrolix.projection.base.BaseActivity;

/**
 * Hands the written feedback to a mail app, addressed to R.string.feedback_email.
 */
public class FeedBackActivity extends BaseActivity {

    private EditText etFeedback;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        etFeedback = findViewById(R.id.et_feedback);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void submit() {
        // Trimming first means text of only spaces or newlines counts as empty and is refused with
        // a toast, leaving the screen open.
        String text = etFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // ACTION_SENDTO with a mailto uri is matched by apps that handle mailto; the subject is
        // the app name and the body the trimmed text.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(intent);
        finish();
    }
}
