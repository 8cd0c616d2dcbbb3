/*
 * Holds the trial number and the upper and lower trial popup messages as plain strings, without
 * parsing or validation; each field stays null until its setter is called.
 */
package numero.bean;

public class DeviceInstance {

    private String trialNumber;
    private String trialPopupUpperMsg;
    private String trialPopupLowerMsg;

    public String getTrialNumber() {
        return trialNumber;
    }

    public void setTrialNumber(String trialNumber) {
        this.trialNumber = trialNumber;
    }

    public String getTrialPopupUpperMsg() {
        return trialPopupUpperMsg;
    }

    public void setTrialPopupUpperMsg(String trialPopupUpperMsg) {
        this.trialPopupUpperMsg = trialPopupUpperMsg;
    }

    public String getTrialPopupLowerMsg() {
        return trialPopupLowerMsg;
    }

    public void setTrialPopupLowerMsg(String trialPopupLowerMsg) {
        this.trialPopupLowerMsg = trialPopupLowerMsg;
    }
}
