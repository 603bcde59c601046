/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.telvero.buding.model;

public class OnlineStatusModel {

}
