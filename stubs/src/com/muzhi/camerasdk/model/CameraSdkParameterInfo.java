// Stand-in for the CameraSDK library: the picker's settings going in and the chosen image paths coming back.
package com.muzhi.camerasdk.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CameraSdkParameterInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Nothing in this stub reads show_camera or filter_image, while the library's picker uses them
     * to offer the camera and image filters.
     */
    private boolean show_camera;
    private boolean filter_image;
    private int max_image;
    private ArrayList<String> image_list = new ArrayList<String>();

    public void setShow_camera(boolean show_camera) {
        this.show_camera = show_camera;
    }

    public void setFilter_image(boolean filter_image) {
        this.filter_image = filter_image;
    }

    public int getMax_image() {
        return max_image;
    }

    public void setMax_image(int max_image) {
        this.max_image = max_image;
    }

    public ArrayList<String> getImage_list() {
        return image_list;
    }

    public void setImage_list(ArrayList<String> image_list) {
        this.image_list = image_list;
    }
}
