/*
 * Holds an id with two int counts, fabulous and dynamicFabulous; the constructor takes them in id,
 * fabulous, dynamicFabulous order.
 */
package com.telvero.buding.event;

public class DynamicFabulousEvent {

    public int dynamicFabulous;
    public int id;
    public int fabulous;

    public DynamicFabulousEvent(int id, int fabulous, int dynamicFabulous) {
        this.id = id;
        this.dynamicFabulous = dynamicFabulous;
        this.fabulous = fabulous;
    }
}
