/*
 * Declares three call-control operations, with no implementation here.
 */
package org.valleria.notification.notifier.bt.smartwatchs;

public interface ITelephony {
    boolean endCall();
    void answerRingingCall();
    void silenceRinger();

}
