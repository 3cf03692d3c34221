/*
 * Stand-in for the kbeanie multipicker library (not served by Maven Central), written from this
 * app's calls: the callback a video picker reports to.
 */
package com.kbeanie.multipicker.api.callbacks;

import com.kbeanie.multipicker.api.entity.ChosenVideo;

import java.util.List;

public interface VideoPickerCallback {

    void onVideosChosen(List<ChosenVideo> videos);

    void onError(String message);
}
