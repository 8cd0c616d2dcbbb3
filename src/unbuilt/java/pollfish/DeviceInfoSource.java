/*
 * Pairs a survey listener with an event logger; PayloadBuilder reads the listener's description
 * when it builds a device context.
 */
package pollfish;

public final class DeviceInfoSource extends SurveyState {
    public final SurveyListener infoSource;
    public final EventLogger profile;

    public DeviceInfoSource(SurveyListener infoSource, EventLogger profile) {
        super(6);
        this.infoSource = infoSource;
        this.profile = profile;
    }

}
