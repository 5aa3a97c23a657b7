/*
 * Empty type with no fields, so an instance signals only through its class.
 */
package com.garnevex.tcw.bean;

public class VipChangeEvent {
}
