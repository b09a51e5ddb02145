package app.device.events;

import app.core.EventHub;

import app.ui.base.Counter;

import device.audio.ErrorCode;
import device.audio.StethoscopeListener;

/**
 * Turns stethoscope callbacks into plain text messages posted to an event hub.
 */
public class DeviceEvents {

    /**
     * Carries one callback as a readable string. The text is fixed once it is built.
     */
    public class Message {
        public final String text;

        public Message(String a_text) {
            text = a_text;
        }
    }


    /**
     * Each callback becomes one dispatch call. Flags and error details are added to the text so
     * the receiver can parse them.
     */
    public class EventListener implements StethoscopeListener {
        public final EventHub target;

        public EventListener(EventHub a_hub) {target = a_hub;}


        /**
         * Minus button up.
         */
        @Override
        public void minusButtonUp() {
            dispatch("minusButtonUp");
        }


        /**
         * Device low battery level
         */
        @Override
        public void lowBatteryLevel() {
            dispatch("lowBatteryLevel");
        }


        /**
         * "M" button up
         */
        @Override
        public void mButtonUp() {
            dispatch("mButtonUp");
        }


        @Override
        public void filterButtonDown(boolean a_b) {
            dispatch("filterButtonDown: " + a_b);
        }


        /**
         * Disconnected from the device.
         */
        @Override
        public void disconnected() {
            dispatch("disconnected");
        }


        /**
         * An underrun or overrun error has occurred.
         * @param a_underrunOverrun
         */
        @Override
        public void underrunOrOverrunError(boolean a_underrunOverrun) {
            dispatch("underrunOrOverrunError: " + a_underrunOverrun);
        }


        /**
         * An error was reported.
         */
        @Override
        public void error(ErrorCode a_es, String a_string) {
            // The error code and its string are split by a newline. Receivers that split on ": "
            // will see two lines.
            dispatch("error: " + a_es + "\n string:" + a_string);
        }


        /**
         * On/off button down.
         */
        @Override
        public void onAndOffButtonDown(boolean a_b) {
            // No separator comes before the flag, so the text reads "onAndOffButtonDowntrue".
            dispatch("onAndOffButtonDown" + a_b);
        }


        /**
         * Plus button up.
         */
        @Override
        public void plusButtonUp() {
            dispatch("plusButtonUp");
        }


        /**
         * Device on/off button up
         */
        @Override
        public void onAndOffButtonUp() {
            dispatch("onAndOffButtonUp");
        }


        /**
         * End of input stream.
         */
        @Override
        public void endOfInputStream() {
            dispatch("endOfInputStream");
        }


        /**
         * Minus button down.
         *
         * @param b
         */
        @Override
        public void minusButtonDown(boolean b) {
            dispatch("minusButtonDown: " + b);
        }


        /**
         * Filter button up.
         */
        @Override
        public void filterButtonUp() {
            dispatch("filterButtonUp");
        }


        /**
         * End of output stream.
         */

        @Override
        public void endOfOutputStream() {
            dispatch("endOfOutputStream");
        }


        /**
         * Out of range indicator.
         * @param b
         */
        @Override
        public void outOfRange(boolean b) {
            dispatch("outOfRange: " + b);
        }


        /**
         * "M" button down
         */
        @Override
        public void mButtonDown(boolean b) {
            dispatch("mButtonDown: " + b);
        }


        /**
         * Plus button down.
         */
        @Override
        public void plusButtonDown(boolean b) {
            dispatch("plusButtonDown: " + b);
        }


        /**
         * Posts the message to the hub; a disconnect also posts a status event.
         *
         * @param a_message
         */
        public final void dispatch(String a_message) {
            // The message is always emitted first, so subscribers see the disconnect text before
            // the counter.
            Message msg = new Message(a_message);
            target.subject.onNext(msg);
            // The match is exact. Only the text sent by disconnected() also posts a Counter(4).
            if (a_message.equals("disconnected")) {
                Counter counter = new Counter(4);
                target.subject.onNext(counter);
            }
        }
    }
}
