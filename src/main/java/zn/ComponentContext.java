package zn;

/**
 * What a number's price card shows about the number itself: its title (the number), the SMS,
 * WhatsApp and incoming-call flags ("0" means off), the country and area line, and the view the
 * services icons sit in once the card is bound.
 */
public final class ComponentContext {
    public Object title;
    public Object sms;
    public Object missed;
    public Object incomingCalls;
    public Object countryAndArea;
    public Object view;

    public ComponentContext(Object title, Object sms, Object missed, Object incomingCalls, Object countryAndArea, Object view) {
        this.title = title;
        this.sms = sms;
        this.missed = missed;
        this.incomingCalls = incomingCalls;
        this.countryAndArea = countryAndArea;
        this.view = view;
    }
}
