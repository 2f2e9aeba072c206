/*
 * Plain data holder for one event: its identifiers, host, location, start and end parts, response
 * counts, texts, an avatar path and a display flag. Each value goes in through a setter and comes
 * back through the matching getter with no checks or conversion, so a value read before its setter
 * has run is null.
 */
package com.norrato.microclouds.mycasting;

public class Actors {

    /**
     * All nineteen fields are Strings, including months, days, times and counts such as going and
     * interested. Callers therefore parse numbers and dates themselves, and no field has any
     * default besides null.
     */
    private String eventid, status, hostedby, hosteusername, location, startmonth, startday, start_time, endmonth, end_day, end_time, going, interested, invited, about, avatar, description, show_datetime, count;

    public String getEventid() {
        return eventid;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHostedby() {
        return hostedby;
    }

    public void setHostedby(String hostedby) {
        this.hostedby = hostedby;
    }

    public String getHosteusername() {
        return hosteusername;
    }

    public void setHosteusername(String hosteusername) {
        this.hosteusername = hosteusername;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getStartmonth() {
        return startmonth;
    }

    public void setStartmonth(String startmonth) {
        this.startmonth = startmonth;
    }

    public String getStartday() {
        return startday;
    }

    public void setStartday(String startday) {
        this.startday = startday;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEndmonth() {
        return endmonth;
    }

    public void setEndmonth(String endmonth) {
        this.endmonth = endmonth;
    }

    public String getEnd_day() {
        return end_day;
    }

    public void setEnd_day(String end_day) {
        this.end_day = end_day;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getGoing() {
        return going;
    }

    public void setGoing(String going) {
        this.going = going;
    }

    public String getInterested() {
        return interested;
    }

    public void setInterested(String interested) {
        this.interested = interested;
    }

    public String getInvited() {
        return invited;
    }

    public void setInvited(String invited) {
        this.invited = invited;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShow_datetime() {
        return show_datetime;
    }

    public void setShow_datetime(String show_datetime) {
        this.show_datetime = show_datetime;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
