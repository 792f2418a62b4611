/*
 * Wraps a list of certification parameters. The constructor keeps the caller's list reference and
 * getParams returns that same list, so changes made through either are seen by both.
 */
package com.bravatro.ershoujie.type;

import java.util.ArrayList;

public class CertParamRequestData extends BaseRequestData {


    public CertParamRequestData(ArrayList<CertParam> data){
        this.data = data;
    }
    /**
     * 认证相关的httpParams
     */
    ArrayList<CertParam> data;

    public ArrayList<CertParam> getParams() {
        return data;
    }

}
