/*
 * Holds the remote switch JSON that AdvUtils.showAdv parses with Gson: a name, a version, and one
 * boolean per distribution channel that says whether ads may show there. Gson writes the fields
 * directly, so a key missing from the JSON leaves its flag false and its string null.
 */
package com.lorrolix.projection.adv;

public class GetWellComeBean {

    private String name;
    private String version;
    private boolean huawei;
    private boolean xiaomi;
    private boolean oppo;
    private boolean vivo;
    private boolean qq;
    private boolean q360;
    private boolean wandoujia;
    private boolean baidu;
    private boolean meizu;

    public String getName() {
        // Turns a null name, whether from JSON or the default, into "", so callers never get null;
        // setName stores "" for null too.
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = null == name ? "" : name;
    }

    public String getVersion() {
        return null == version ? "" : version;
    }

    public void setVersion(String version) {
        this.version = null == version ? "" : version;
    }

    /**
     * Each boolean getter returns the parsed flag unchanged. AdvUtils picks one of them by channel
     * name, and false means no ad for that channel.
     */
    public boolean isHuawei() {
        return huawei;
    }

    public void setHuawei(boolean huawei) {
        this.huawei = huawei;
    }

    public boolean isXiaomi() {
        return xiaomi;
    }

    public void setXiaomi(boolean xiaomi) {
        this.xiaomi = xiaomi;
    }

    public boolean isOppo() {
        return oppo;
    }

    public void setOppo(boolean oppo) {
        this.oppo = oppo;
    }

    public boolean isVivo() {
        return vivo;
    }

    public void setVivo(boolean vivo) {
        this.vivo = vivo;
    }

    public boolean isQq() {
        return qq;
    }

    public void setQq(boolean qq) {
        this.qq = qq;
    }

    public boolean isQ360() {
        return q360;
    }

    public void setQ360(boolean q360) {
        this.q360 = q360;
    }

    public boolean isWandoujia() {
        return wandoujia;
    }

    public void setWandoujia(boolean wandoujia) {
        this.wandoujia = wandoujia;
    }

    public boolean isBaidu() {
        return baidu;
    }

    public void setBaidu(boolean baidu) {
        this.baidu = baidu;
    }

    public boolean isMeizu() {
        return meizu;
    }

    public void setMeizu(boolean meizu) {
        this.meizu = meizu;
    }
}
