/*
 * Stand-in for the kbeanie multipicker library (not served by Maven Central), written from this
 * app's calls: a picked video file.
 */
package com.kbeanie.multipicker.api.entity;

public class ChosenVideo {

    private final String originalPath;

    public ChosenVideo(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
