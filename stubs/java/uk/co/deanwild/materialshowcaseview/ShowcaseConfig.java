// Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview), which no registry serves.
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {
    long delay;

    public void setDelay(long delayMillis) {
        delay = delayMillis;
    }
}
