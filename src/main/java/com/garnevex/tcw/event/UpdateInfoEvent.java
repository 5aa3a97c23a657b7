/*
 * Field-less class whose instances carry nothing except their own type.
 */
package com.garnevex.tcw.event;

public class UpdateInfoEvent {

    public UpdateInfoEvent() {
    }


}
