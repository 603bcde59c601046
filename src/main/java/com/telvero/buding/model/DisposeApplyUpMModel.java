/*
 * Holds one wheat integer, which is 0 until setWheat runs.
 */
package com.telvero.buding.model;

public class DisposeApplyUpMModel {

    private int wheat;

    public int getWheat() {
        return wheat;
    }

    public void setWheat(int wheat) {
        this.wheat = wheat;
    }
}
