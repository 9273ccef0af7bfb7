/*
 * Turns frame descriptions into local file paths. fromInfo maps one FrameInfo, fromList applies it
 * to each element in order, and getJson serialises that list with Gson. Every path points into the
 * directory the app file manager returns for the given course and ware ids.
 */
package com.elleza.android.module.courseware.service.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elleza.android.app.StuApp;
import com.elleza.android.module.courseware.service.model.FrameInfo.ResourceType;

import java.util.ArrayList;
import java.util.List;

public class FrameLocal implements ResourceType {

    public static final class Builder {

        /**
         * A null type returns a frame with all four fields null, and ZIP sets only dataPath. Other
         * types get iconPath from the thumbnail and then background and data paths chosen by type;
         * a type matching no branch keeps only iconPath. Audio is tested before video, so a type
         * containing both "MP3" and "MP4" is treated as audio.
         */
        public static FrameLocal fromInfo(final FrameInfo info, final int courseId, final int wareId) {

            final FrameLocal frame = new FrameLocal();
            final String type = info.getResourceType();
            if (type == null) {
                return frame;
            }
            frame.type = info.getResourceType();
            if (ResourceType.ZIP.equals(type)) {
                frame.dataPath = getPath(info.getResourceUrl(), courseId, wareId);
                return frame;
            }
            frame.iconPath = getPath(info.getThumbimgUrl(), courseId, wareId);
            if (ResourceType.IMG.equals(type)) {
                frame.bgPath = getPath(info.getResourceUrl(), courseId, wareId);
                frame.dataPath = getPath(info.getResourceUrl(), courseId, wareId);
            } else if (type.contains(ResourceType.AUDIO)) {
                frame.bgPath = getPath(info.getResourceUrl(), courseId, wareId);
                frame.dataPath = getPath(info.getAudioUrl(), courseId, wareId);
            } else if (type.contains(ResourceType.VIDEO)) {
                frame.bgPath = getPath(info.getVideoImgUrl(), courseId, wareId);
                frame.dataPath = getPath(info.getResourceUrl(), courseId, wareId);
            }
            return frame;
        }

        public static List<FrameLocal> fromList(final List<FrameInfo> info, final int courseId, final int wareId) {

            // info must be non-null. The result has the same size and order as the input.
            final List<FrameLocal> list = new ArrayList<FrameLocal>(info.size());
            for (int size = info.size(), i = 0; i < size; i++) {
                list.add(fromInfo(info.get(i), courseId, wareId));
            }
            return list;
        }

        public static String getJson(final List<FrameInfo> info, final int courseId, final int wareId) {

            final List<FrameLocal> list = fromList(info, courseId, wareId);
            return new Gson().toJson(list, new TypeToken<List<FrameLocal>>() {
            }.getType());
        }

        private static String getPath(final String url, final int courseId, final int wareId) {

            if (url == null) {
                // A null URL yields "" without asking the file manager.
                return "";
            }
            // Keeps the text after the last slash, so "a/b/c.jpg" gives "c.jpg". With no slash,
            // lastIndexOf returns -1 and the whole string is kept.
            final String name = url.substring(url.lastIndexOf("/") + 1);
            return StuApp.getFileManager().getFile(courseId, wareId).getPath() + "/" + name;
        }
    }

    public String type;

    public String iconPath;

    public String dataPath;

    public String bgPath;
}
