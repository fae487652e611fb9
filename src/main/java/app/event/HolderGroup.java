package app.event;

import com.teltebex.lili.bean.data.BankAccount;
import com.teltebex.lili.bean.response.CheckCoachInfoBean;

/**
 * Small EventBus events, posted by one screen and waited for by another.
 */
public class HolderGroup {

    /** A number with a text: a city (rid, region). */
    public static class IntStringHolder {
        public int number;
        public String text;

        public IntStringHolder(int number, String text) {
            this.number = number;
            this.text = text;
        }
    }

    /** A text saved in a modify dialog, number its type: 10 the name, 11 the school. */
    public static class TextModifiedEvent {
        public int number;
        public String text;

        public TextModifiedEvent(int number, String text) {
            this.number = number;
            this.text = text;
        }
    }

    /** A picked list row: the list's type, the row and its text. */
    public static class IntIntStringHolder {
        public int type;
        public int position;
        public String text;

        public IntIntStringHolder(int type, int position, String text) {
            this.type = type;
            this.position = position;
            this.text = text;
        }
    }

    /** The account picked for a withdrawal. */
    public static class BankAccountHolder {
        public BankAccount bankAccount;

        public BankAccountHolder(BankAccount bankAccount) {
            this.bankAccount = bankAccount;
        }
    }

    /** The coach's certification info. */
    public static class CoachInfoHolder {
        public CheckCoachInfoBean coachInfo;

        public CoachInfoHolder(CheckCoachInfoBean coachInfo) {
            this.coachInfo = coachInfo;
        }
    }

    /** The pay password was verified: pay the order from the balance. */
    public static class PayPasswordVerifiedEvent {
    }

    /** A payment has started: keep the order while it runs. */
    public static class PayStartEvent {
    }

    /** A payment failed: the order is cancelled when its dialog closes. */
    public static class PayFailEvent {
    }

    /** The order dialog was dismissed. */
    public static class OrderDialogDismissedEvent {
    }

    /** The order list is to be loaded again. */
    public static class OrderRefreshEvent {
    }

    public static class OrderTimeoutEvent {
    }

    public static class PayOrderEvent {
    }

    public static class PayCloseEvent {
    }

    public static class PayDialogCloseEvent {
    }

    public static class CloseEvent {
    }

    public static class CloseOrderEvent {
    }

    /** A recharge was paid: close the charge dialog. */
    public static class ChargeFinishEvent {
    }

    public static class RefreshRequestMarker {
    }

    public static class RefreshTriggerMarker {
    }
}
