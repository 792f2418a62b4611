/*
 * Holds one certification input's label, parameter name and placeholder text. The class has no
 * constructor arguments or setters, so each field stays null unless it is filled reflectively, for
 * example by a JSON parser.
 */
package com.bravatro.ershoujie.type;

/**
 * 认证的参数传递
 */
public class CertParam  {

    private String label;
    private String param;
    private String place_holder;

    public String getLabel() {
        return label;
    }

    public String getParam() {
        return param;
    }

    public String getPlace_holder() {
        return place_holder;
    }

    @Override
    public String toString() {
        return "CertParam{" +
                "label='" + label + '\'' +
                ", param='" + param + '\'' +
                ", place_holder='" + place_holder + '\'' +
                '}';
    }

}
