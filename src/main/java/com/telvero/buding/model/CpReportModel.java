/*
 * Holds a single greet text, with only a getter and a setter.
 */
package com.telvero.buding.model;

public class CpReportModel {

    private String greet;

    public String getGreet() {
        return greet;
    }

    public void setGreet(String greet) {
        this.greet = greet;
    }
}
