/*
 * Gson sets roomUrl from the ticket answer; nothing here writes it.
 */
package com.weldemex.kuozhi.clean.bean;

/**
 * Ticket to an open-course live room.
 */
public class LiveTicket {
    private String roomUrl;

    public String getRoomUrl() {
        return roomUrl;
    }
}
