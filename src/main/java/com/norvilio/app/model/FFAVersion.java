/*
 * Jackson-mapped holder for a name and a Version_Info value; JSON properties with no matching
 * field are skipped instead of failing the parse.
 */
package com.norvilio.app.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FFAVersion {

    private String name;

    private Version_Info version_info;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public Version_Info getVersion_info() {
        return version_info;
    }

    public void setVersion_info(Version_Info version_info) {
        this.version_info = version_info;
    }

}
