/*
 * EventBus message to Ringtonesfragment.onEvent carrying a ringtone's list position.
 */
package com.ObriRio.Latin.Ringtones.Free.event;

public class OnRingtoneItemClickEvent {

    public int position;

    public OnRingtoneItemClickEvent(){}
}
