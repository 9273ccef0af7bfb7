/*
 * Describes one courseware frame as a resource type code plus the URLs of its files.
 * FrameLocal.Builder reads these fields and, based on resourceType, chooses which URL becomes the
 * data path and which becomes the background.
 */
package com.elleza.android.module.courseware.service.model;

public class FrameInfo {

    /**
     * Interface fields are implicitly public static final, and FrameLocal inherits them by
     * implementing this interface. Builder compares ZIP and IMG with equals but AUDIO and VIDEO
     * with contains, so a type must equal "JPG" exactly yet only needs to contain "MP3".
     */
    public interface ResourceType {

        static final String IMG = "JPG";

        static final String AUDIO = "MP3";

        static final String VIDEO = "MP4";

        static final String ZIP = "ZIP";
    }

    private String resourceType;

    private int serialNumber;

    private int size;

    private String resourceUrl;

    private String thumbimgUrl;

    /**
     * Becomes the background path only for video frames, where resourceUrl holds the video itself.
     */
    private String videoImgUrl;

    /**
     * Used only by audio frames as their data path, while their resourceUrl serves as the
     * background.
     */
    private String audioUrl;

    public String getAudioUrl() {

        return audioUrl;
    }

    public String getResourceType() {

        return resourceType;
    }

    public String getResourceUrl() {

        return resourceUrl;
    }

    public int getSerialNumber() {

        return serialNumber;
    }

    public int getSize() {

        return size;
    }

    public String getThumbimgUrl() {

        return thumbimgUrl;
    }

    public String getVideoImgUrl() {

        return videoImgUrl;
    }

    public void setAudioUrl(final String audioUrl) {

        this.audioUrl = audioUrl;
    }

    public void setResourceType(final String resourceType) {

        this.resourceType = resourceType;
    }

    public void setResourceUrl(final String resourceUrl) {

        this.resourceUrl = resourceUrl;
    }

    public void setSerialNumber(final int serialNumber) {

        this.serialNumber = serialNumber;
    }

    public void setSize(final int size) {

        this.size = size;
    }

    public void setThumbimgUrl(final String thumbimgUrl) {

        this.thumbimgUrl = thumbimgUrl;
    }

    public void setVideoImgUrl(final String videoImgUrl) {

        this.videoImgUrl = videoImgUrl;
    }
}
