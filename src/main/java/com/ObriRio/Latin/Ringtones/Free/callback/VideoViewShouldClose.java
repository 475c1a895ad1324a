/*
 * Callback through which an adapter passes a type and list position.
 */
package com.ObriRio.Latin.Ringtones.Free.callback;

public interface VideoViewShouldClose {
    void ClickOnThumbShouldCloseVideo(int type, int position);
}
