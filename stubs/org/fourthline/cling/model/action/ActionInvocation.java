package org.fourthline.cling.model.action;

/**
 * Stand-in for Cling's ActionInvocation (Cling is not served by any registry): names the UPnP
 * action that a stand-in TV was sent.
 */
public class ActionInvocation {

    private final String actionName;

    /**
     * Cling's constructor takes an Action object; this stub takes only a name.
     */
    public ActionInvocation(String actionName) {
        this.actionName = actionName;
    }

    @Override
    public String toString() {
        return actionName;
    }
}
