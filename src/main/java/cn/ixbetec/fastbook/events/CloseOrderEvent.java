package cn.ixbetec.fastbook.events;

/**
 * Asks the screens of one order to close.
 */
public class CloseOrderEvent {
    public String orderId;

    public CloseOrderEvent(String orderId) {
        this.orderId = orderId;
    }
}
