/*
 * Holds one record of social-feed data as a flat, mutable bean: over a hundred private fields, all
 * String except the int count, exposed through plain getter and setter pairs. Every setter only
 * assigns and every getter only returns, so no accessor touches any field but its own; the one
 * exception is that posttitile has two accessor pairs. Callers fill in whichever fields a record
 * uses, and the rest stay null (or 0 for count). All state belongs to the instance and there is no
 * locking. The only ordering rule is that a getter returns what the latest setter call on the same
 * object stored.
 */
package com.norrato.microclouds.mycasting.model;

/**
 * No setter converts, trims or checks its argument, so a null, empty or malformed string is stored
 * and later returned exactly as passed. Two objects never share field state. An object shared
 * across threads needs outside synchronization, because the fields are plain and not volatile.
 */
public class NewModel {


    /**
     * Flag-like fields such as verified, ismyaccount and sharevarified are text, not boolean.
     * Nothing here parses them, and each reads null until its setter runs.
     */
    private String verified;

    private String videothumb;

    private String ismyaccount;

    private String sharevarified;

    /**
     * The four requester identity fields are independent of one another. Setting requserid does
     * not fill requester_id, and setting requsername does not fill requserusername. A caller that
     * needs two of them consistent has to set both.
     */
    private String requsername;
    private String requserusername;
    private String requserid;
    private String requester_id;

    /**
     * Spelled reqestid, and its accessors use the same spelling, getReqestid and setReqestid.
     * Renaming the field without renaming the accessors breaks nothing here, but renaming the
     * accessors breaks every caller.
     */
    private String reqestid;

    /**
     * The extra space in this declaration has no effect. This is an ordinary private String like
     * the rest.
     */
    private String  requseremail;

    private String requserphone;

    private String requserdp;

    /**
     * Returns the stored reference directly. It is null if setReqestid was never called, so
     * callers that dereference the result must handle null.
     */
    public String getReqestid() {
        return reqestid;
    }

    public void setReqestid(String reqestid) {
        this.reqestid = reqestid;
    }

    public String getRequester_id() {
        return requester_id;
    }

    public void setRequester_id(String requester_id) {
        this.requester_id = requester_id;
    }

    public String getRequserid() {
        return requserid;
    }

    public void setRequserid(String requserid) {
        this.requserid = requserid;
    }

    public String getRequsername() {
        return requsername;
    }

    public void setRequsername(String requsername) {
        this.requsername = requsername;
    }

    public String getRequserusername() {
        return requserusername;
    }

    public void setRequserusername(String requserusername) {
        this.requserusername = requserusername;
    }

    public String getRequserdp() {
        return requserdp;
    }

    public void setRequserdp(String requserdp) {
        this.requserdp = requserdp;
    }

    public String getRequserphone() {
        return requserphone;
    }

    public void setRequserphone(String requserphone) {
        this.requserphone = requserphone;
    }

    public String getRequseremail() {
        return requseremail;
    }

    public void setRequseremail(String requseremail) {
        this.requseremail = requseremail;
    }

    public String getSharevarified() {
        return sharevarified;
    }

    public void setSharevarified(String sharevarified) {
        this.sharevarified = sharevarified;
    }

    public String getIsmyaccount() {
        return ismyaccount;
    }

    public void setIsmyaccount(String ismyaccount) {
        this.ismyaccount = ismyaccount;
    }

    public String getVideothumb() {
        return videothumb;
    }

    public void setVideothumb(String videothumb) {
        this.videothumb = videothumb;
    }

    public String getVerified() {
        return verified;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }

    /**
     * postid and post_id, declared further down, are separate fields with separate accessors.
     * After setPostid("7"), getPost_id still returns null, and the reverse also holds.
     */
    private String postid;
    /**
     * count is the only primitive field. It starts at 0, not null, so a count that was never set
     * cannot be told apart from one explicitly set to 0.
     */
    private int count;
    /**
     * isfollow and ifollow are two distinct fields. Writing either one leaves the other unchanged.
     */
    private String isfollow;
    private String active;
    private String category;
    private String ifollow;
    private String postedbyemail;
    private String comment_privacy;
    private String userid;
    private  String followerurl;
    private String mem_id;
    private String notified;
    /**
     * seen and notified are text fields, like the other status values. No accessor compares or
     * combines them.
     */
    private String seen;
    /**
     * time, timestamp, sharetime and commenttime are four separate strings. None is derived from
     * another, and none is parsed into a date or number.
     */
    private String time;
    /**
     * Each notifier_ field is set and read on its own. A record with only notifier_id filled
     * returns null from getNotifier_name and the other notifier_ getters.
     */
    private String notifier_id;
    private String notifier_username;
    private String notifier_name;
    private String notifier_avatar;
    private String notifier_verified;
    private String notifier_type;
    private String post_id;
    private String post_text;
    private String post_image;
    private String post_video;
    private String post_music;

    /**
     * The cat_ fields form their own group, with accessors named after each field. None of them
     * shares storage with avatar, type or verified elsewhere in the class.
     */
    private String cat_id;
    private String cat_name;
    private String cat_username;
    private String cat_avatar;
    private String cat_type;
    private String cat_verified;

    /**
     * timeline_id is independent of userid, mem_id and group_id. Setting one fills none of the
     * others.
     */
    private String timestamp;
    private String timeline_id;
    private String url;
    /**
     * The share fields (sharetext, sharename, shareurl, sharetime, shareavatar) are separate from
     * text, url, time and avatar. A record can carry both sets at once without one overwriting the
     * other.
     */
    private String sharetext;
    private String sharename;
    private String shareurl;
    private String sharetime;
    private String shareavatar;
    private String video;
    private String music;


    /**
     * love, angry, haha, wow, sad, like, happy, all and anger are kept as strings, so no
     * arithmetic happens here. A caller that needs numbers must parse them and deal with null or
     * non-numeric text.
     */
    private String love;


    /**
     * angry and anger, declared further down, are two different fields. setAngry leaves getAnger
     * unchanged.
     */
    private String angry;


    private String activitytext;


    private String haha;
    private String wow;
    private String sad;
    private String like;
    private String happy;
    /**
     * all is stored, not computed. After setLike("3") and setWow("2"), getAll still returns null
     * until setAll is called, and the class never checks that all matches the individual
     * reactions.
     */
    private String all;

    private String anger;


    private String googlemap;
    private String avatar;

    /**
     * postedby, posted, postedbyemail and postedby_type are four unrelated slots. Each must be set
     * separately.
     */
    private String postedby;
    private String posted;
    private String text;
    /**
     * commentid, comment and comments are distinct fields. setComment does not change getComments,
     * and getComments does not count anything.
     */
    private String commentid;
    private String comment;
    private String ismycomment;
    private String commentername;
    private String reaction;
    private String commenttime;
    /**
     * The follower and following fields come in separate name, url and avatar triples. Filling one
     * side leaves the other side null.
     */
    private String followeravatar;
    private  String followingurl;
    private String followingavatar;
    private String followingsname;
    private String  followername;
    private String likesname;

    private String link_title;
    private String link_url;
    private String media;
    /**
     * shares and shared are separate fields with separate accessors. Writing one does not change
     * the other.
     */
    private String shares;
    private String soundcloud;
    private String type;
    private String shared;
    /**
     * This field name starts with a capital S. Its accessors are still getSoundcloud_uri and
     * setSoundcloud_uri, and soundcloud (lower case) is a different field.
     */
    private String Soundcloud_uri;
    private String comments;
    private String youtube_id;
    private String youtube_title;
    private String islike;
    /**
     * Event start and end are split into month, day and time strings. No accessor joins them, so a
     * caller that builds a full date must read all three parts for each end.
     */
    private String eventid;
    private String eventname;
    private String eventavatar;
    private String eventhosted;
    private String eventplace;
    private String eventstartmonth;
    private String eventstartday;
    private String eventendmonth;
    private String eventendday;
    private String eventstarttime;
    private String eventendtime;
    /**
     * posttitile is reachable through two accessor pairs: getPosttitile/setPosttitile and
     * getPostitle/setPostitle. All four read or write this one field.
     */
    private String posttitile;
    private String privacy;
    private String eventstatus;
    /**
     * The group and page fields (group_id, group_name, is_admin, cover, page_name) are plain
     * values. is_admin is text, not a boolean.
     */
    private String group_id;
    private String group_name;
    private String is_admin;
    private String cover;
    private String page_name;
    private String mem_name;
    private   String postedby_type;

    /**
     * Creating an object with the no-argument constructor leaves every String null and count at 0.
     * Records are built by calling setters afterwards.
     */
    public NewModel() {
        this.comment=comment;
    }
    public String getPostid() {
        return postid;
    }

    public void setPostid(String postid) {
        this.postid = postid;
    }

    public String getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getIfollow() {
        return ifollow;
    }

    public void setIfollow(String ifollow) {
        this.ifollow = ifollow;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Returns the int as stored. 0 means either unset or explicitly zero.
     */
    public int getCount() {
        return count;
    }

    /**
     * Accepts any int, including negatives. No range is enforced.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public String getPostedbyemail() {
        return postedbyemail;
    }

    public void setPostedbyemail(String postedbyemail) {
        this.postedbyemail = postedbyemail;
    }

    public String getComment_privacy() {
        return comment_privacy;
    }

    public void setComment_privacy(String comment_privacy) {
        this.comment_privacy = comment_privacy;
    }

    public String getPostedby_type() {
        return postedby_type;
    }

    public void setPostedby_type(String postedby_type) {
        this.postedby_type = postedby_type;
    }

    public String getMem_name() {
        return mem_name;
    }

    public void setMem_name(String mem_name) {
        this.mem_name = mem_name;
    }

    public String getMem_id() {
        return mem_id;
    }

    public void setMem_id(String mem_id) {
        this.mem_id = mem_id;
    }

    public String getPage_name() {
        return page_name;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public String getPosttitile() {
        return posttitile;
    }

    public void setPosttitile(String posttitile) {
        this.posttitile = posttitile;
    }

    public String getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(String is_admin) {
        this.is_admin = is_admin;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getIsmycomment() {
        return ismycomment;
    }

    public void setIsmycomment(String ismycomment) {
        this.ismycomment = ismycomment;
    }

    public String getReaction() {
        return reaction;
    }

    public void setReaction(String reaction) {
        this.reaction = reaction;
    }

    public String getActivitytext() {
        return activitytext;
    }

    public void setActivitytext(String activitytext) {
        this.activitytext = activitytext;
    }

    public String getEventstatus() {
        return eventstatus;
    }

    public void setEventstatus(String eventstatus) {
        this.eventstatus = eventstatus;
    }

    /**
     * Reads ismypost, which is declared further down. Java lets members refer to fields declared
     * later in the class, so the order of the declarations does not matter.
     */
    public String getIsmypost() {
        return ismypost;
    }

    public void setIsmypost(String ismypost) {
        this.ismypost = ismypost;
    }

    public String getIslike() {
        return islike;
    }

    public void setIslike(String islike) {
        this.islike = islike;
    }

    /**
     * ismypost is independent of ismycomment and ismyaccount. Setting one leaves the others null.
     */
    private  String ismypost;

    /**
     * Returns the same field as getPosttitile. For example, after setPosttitile("Intro"), this
     * getter also returns "Intro".
     */
    public String getPostitle() {
        return posttitile;
    }

    /**
     * Writes the same field as setPosttitile, so the last call through either setter wins.
     * setPosttitile("A") followed by setPostitle("B") makes both getters return "B".
     */
    public void setPostitle(String posttitile) {
        this.posttitile = posttitile;
    }


    public String getEventid() {
        return eventid;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public String getEventname() {
        return eventname;
    }

    public void setEventname(String eventname) {
        this.eventname = eventname;
    }

    public String getEventavatar() {
        return eventavatar;
    }

    public void setEventavatar(String eventavatar) {
        this.eventavatar = eventavatar;
    }

    public String getEventhosted() {
        return eventhosted;
    }

    public void setEventhosted(String eventhosted) {
        this.eventhosted = eventhosted;
    }

    public String getEventplace() {
        return eventplace;
    }

    public void setEventplace(String eventplace) {
        this.eventplace = eventplace;
    }

    public String getEventstartmonth() {
        return eventstartmonth;
    }

    public void setEventstartmonth(String eventstartmonth) {
        this.eventstartmonth = eventstartmonth;
    }

    public String getEventstartday() {
        return eventstartday;
    }

    public void setEventstartday(String eventstartday) {
        this.eventstartday = eventstartday;
    }

    public String getEventstarttime() {
        return eventstarttime;
    }

    public void setEventstarttime(String eventstarttime) {
        this.eventstarttime = eventstarttime;
    }

    public String getEventendmonth() {
        return eventendmonth;
    }

    public void setEventendmonth(String eventendmonth) {
        this.eventendmonth = eventendmonth;
    }

    public String getEventendday() {
        return eventendday;
    }

    public void setEventendday(String eventendday) {
        this.eventendday = eventendday;
    }

    public String getEventendtime() {
        return eventendtime;
    }

    public void setEventendtime(String eventendtime) {
        this.eventendtime = eventendtime;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPost_text() {
        return post_text;
    }

    public void setPost_text(String post_text) {
        this.post_text = post_text;
    }

    public String getFollowingsname() {
        return followingsname;
    }

    public void setFollowingsname(String followingsname) {
        this.followingsname = followingsname;
    }

    public String getFollowername() {
        return followername;
    }

    public void setFollowername(String followername) {
        this.followername = followername;
    }

    public String getLikesname() {
        return likesname;
    }

    public void setLikesname(String likesname) {
        this.likesname = likesname;
    }

    public String getFollowingurl() {
        return followingurl;
    }

    public void setFollowingurl(String followingurl) {
        this.followingurl = followingurl;
    }

    public String getFollowingavatar() {
        return followingavatar;
    }

    public void setFollowingavatar(String followingavatar) {
        this.followingavatar = followingavatar;
    }

    public String getFollowerurl() {
        return followerurl;
    }

    public void setFollowerurl(String followerurl) {
        this.followerurl = followerurl;
    }

    public String getFolloweravatar() {
        return followeravatar;
    }

    public void setFolloweravatar(String followeravatar) {
        this.followeravatar = followeravatar;
    }

    public String getCommenttime() {
        return commenttime;
    }

    public void setCommenttime(String commenttime) {
        this.commenttime = commenttime;
    }

    public String getCommentername() {
        return commentername;
    }

    public void setCommentername(String commentername) {
        this.commentername = commentername;
    }

    /**
     * Returns the single comment text, null if setComment was never called. It does not read
     * comments or commentid.
     */
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPosted() {
        return posted;
    }

    public void setPosted(String posted) {
        this.posted = posted;
    }

    public String getPostedby() {
        return postedby;
    }

    public void setPostedby(String postedby) {
        this.postedby = postedby;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGooglemap() {
        return googlemap;
    }

    public void setGooglemap(String googlemap) {
        this.googlemap = googlemap;
    }

    public String getLink_title() {
        return link_title;
    }

    public void setLink_title(String link_title) {
        this.link_title = link_title;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }



    public String getShares() {
        return shares;
    }

    public void setShares(String shares) {
        this.shares = shares;
    }

    public String getSoundcloud() {
        return soundcloud;
    }

    public void setSoundcloud(String soundcloud) {
        this.soundcloud = soundcloud;
    }

    public String getSoundcloud_uri() {
        return Soundcloud_uri;
    }

    /**
     * The parameter soundcloud_uri differs from the field Soundcloud_uri only in case, so the
     * plain assignment targets the field without this. Renaming the parameter to match the field
     * exactly would make this line assign the parameter to itself.
     */
    public void setSoundcloud_uri(String soundcloud_uri) {
        Soundcloud_uri = soundcloud_uri;
    }

    /**
     * Returns the comments field as stored, independent of the comment field above.
     */
    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getYoutube_id() {
        return youtube_id;
    }

    public void setYoutube_id(String youtube_id) {
        this.youtube_id = youtube_id;
    }

    public String getYoutube_title() {
        return youtube_title;
    }

    public void setYoutube_title(String youtube_title) {
        this.youtube_title = youtube_title;
    }

    /**
     * Returns only what setAll stored. It does not add up like, wow or the other reactions.
     */
    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getWow() {
        return wow;
    }

    public void setWow(String wow) {
        this.wow = wow;
    }

    public String getHaha() {
        return haha;
    }

    public void setHaha(String haha) {
        this.haha = haha;
    }

    public String getAnger() {
        return anger;
    }

    public void setAnger(String anger) {
        this.anger = anger;
    }

    public String getSad() {
        return sad;
    }

    public void setSad(String sad) {
        this.sad = sad;
    }

    public String getHappy() {
        return happy;
    }

    public void setHappy(String happy) {
        this.happy = happy;
    }
    public String getLove() {
        return love;
    }

    public void setLove(String love) {
        this.love = love;
    }

    /**
     * Reads angry only. A value stored with setAnger is returned by getAnger, not here.
     */
    public String getAngry() {
        return angry;
    }

    public void setAngry(String angry) {
        this.angry = angry;
    }

    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }


    public String getShared() {
        return shared;
    }

    public void setShared(String shared) {
        this.shared = shared;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getNotified() {
        return notified;
    }

    public void setNotified(String notified) {
        this.notified = notified;
    }

    public String getSeen() {
        return seen;
    }

    public void setSeen(String seen) {
        this.seen = seen;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNotifier_id() {
        return notifier_id;
    }

    public void setNotifier_id(String notifier_id) {
        this.notifier_id = notifier_id;
    }

    public String getNotifier_name() {
        return notifier_name;
    }

    public void setNotifier_name(String notifier_name) {
        this.notifier_name = notifier_name;
    }

    public String getNotifier_username() {
        return notifier_username;
    }

    public void setNotifier_username(String notifier_username) {
        this.notifier_username = notifier_username;
    }

    public String getNotifier_avatar() {
        return notifier_avatar;
    }

    public void setNotifier_avatar(String notifier_avatar) {
        this.notifier_avatar = notifier_avatar;
    }

    public String getNotifier_type() {
        return notifier_type;
    }

    public void setNotifier_type(String notifier_type) {
        this.notifier_type = notifier_type;
    }

    public String getNotifier_verified() {
        return notifier_verified;
    }

    public void setNotifier_verified(String notifier_verified) {
        this.notifier_verified = notifier_verified;
    }


    /**
     * Reads post_id, the field with the underscore. A value set with setPostid is not visible
     * here.
     */
    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public String getPost_image() {
        return post_image;
    }

    public void setPost_image(String post_image) {
        this.post_image = post_image;
    }

    public String getPost_video() {
        return post_video;
    }

    public void setPost_video(String post_video) {
        this.post_video = post_video;
    }

    public String getPost_music() {
        return post_music;
    }

    public void setPost_music(String post_music) {
        this.post_music = post_music;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getCat_username() {
        return cat_username;
    }

    public void setCat_username(String cat_username) {
        this.cat_username = cat_username;
    }

    public String getCat_avatar() {
        return cat_avatar;
    }

    public void setCat_avatar(String cat_avatar) {
        this.cat_avatar = cat_avatar;
    }

    public String getCat_type() {
        return cat_type;
    }

    public void setCat_type(String cat_type) {
        this.cat_type = cat_type;
    }

    public String getCat_verified() {
        return cat_verified;
    }

    public void setCat_verified(String cat_verified) {
        this.cat_verified = cat_verified;
    }

    /**
     * Returns the stored timestamp text unchanged. The format is whatever the caller passed in.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimeline_id() {
        return timeline_id;
    }

    public void setTimeline_id(String timeline_id) {
        this.timeline_id = timeline_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSharename() {
        return sharename;
    }

    public void setSharename(String sharename) {
        this.sharename = sharename;
    }

    public String getSharetime() {
        return sharetime;
    }

    public void setSharetime(String sharetime) {
        this.sharetime = sharetime;
    }

    public String getShareavatar() {
        return shareavatar;
    }

    public void setShareavatar(String shareavatar) {
        this.shareavatar = shareavatar;
    }

    public String getSharetext() {
        return sharetext;
    }

    public void setSharetext(String sharetext) {
        this.sharetext = sharetext;
    }

    /**
     * shareurl is separate from url, link_url, followerurl and followingurl. Each of these
     * URL-like fields must be set on its own.
     */
    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

}
