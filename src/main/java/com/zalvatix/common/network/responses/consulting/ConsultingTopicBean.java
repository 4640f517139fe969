package com.zalvatix.common.network.responses.consulting;

import java.io.Serializable;

/**
 * Topic (special) of the news section. Java bean because callers use both setId(...) and the
 * property form.
 */
public class ConsultingTopicBean implements Serializable {
    private String id;
    private String name;
    private String image;

    public ConsultingTopicBean() {
    }

    public ConsultingTopicBean(String id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
