/*
 * Declares the app's HTTP endpoints as one Retrofit service interface. A Retrofit instance turns
 * it into a proxy, and each method returns an unexecuted Call that the caller runs once with
 * execute or enqueue. Most methods post form-encoded string fields, some send multipart bodies
 * with file parts, several are plain GETs, and three take a whole URL at call time. Relative paths
 * resolve under the base URL's path, while the few paths starting with a slash replace that path.
 * Every method returns a Call of either a Gson JsonObject or a LoginResponse wrapper, so response
 * parsing depends on the converter registered on the Retrofit instance.
 */
package com.soldedor.util.retrofitv1;

import com.google.gson.JsonObject;
import com.soldedor.auth.UserDetails;
import com.soldedor.util.Retrofit.LoginResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface ApiService1 {

    /**
     * A parameterless GET, so the request carries only the resolved path and whatever headers or
     * cookies the OkHttp client adds. Nothing in the request itself identifies the user.
     * checkUpdates further down is a different call: a form POST on the student_api path.
     */
    @GET("setup/setup/midas/checkUpdates")
    Call<JsonObject> checkTeacherUpdates();

    /**
     * Same parameterless GET shape as the other setup lookups. The JsonObject result is untyped,
     * so callers read member names themselves and must cope with members that are missing.
     */
    @GET("setup/setup/parent_register/getDummyClass")
    Call<JsonObject> getDummyClassList();

    /**
     * The only method whose reply is parsed into LoginResponse<String>. Retrofit hands the
     * converter the full parameterised type, so any member of type T inside LoginResponse is read
     * as a String here, not as UserDetails.
     */
    @GET("setup/setup/parent_register/resendVoucher")
    Call<LoginResponse<String>> resendVoucher();

    @GET
    Call<JsonObject> getWeatherData(@Url String url);

    /**
     * Parameterless GET on the commonApp module. helpvideolist below reaches a different module
     * with the same shape.
     */
    @GET("school/commonApp/getAppHelp")
    Call<JsonObject> getHelpList();

    /**
     * Another parameterless GET. Like getHelpList, the parsed JsonObject has no schema in this
     * interface.
     */
    @GET("school/helpvids/helpvids_api/lists")
    Call<JsonObject> helpvideolist();

    @FormUrlEncoded
    @POST("setup/messenger/getMessageStatus")
    Call<JsonObject> getSeenList(@Field("page") String page,
                                 @Field("messageid") String messageid
    );

    /**
     * Sends the same path and the same three fields, in the same order, as getChannelList, so the
     * two methods build identical requests. The difference exists only in the Java method name.
     */
    @FormUrlEncoded
    @POST("setup/messenger/channelList")
    Call<JsonObject> getChannelTeacherList(@Field("datapostdatetime") String datapostdatetime,
                                           @Field("orgid") String orgid,
                                           @Field("page") String page
    );

    /**
     * Identical request to getChannelTeacherList. datapostdatetime is passed through as plain
     * text, so its format is whatever string the caller builds.
     */
    @FormUrlEncoded
    @POST("setup/messenger/channelList")
    Call<JsonObject> getChannelList(@Field("datapostdatetime") String datapostdatetime,
                                    @Field("orgid") String orgid,
                                    @Field("page") String page
    );

    /**
     * Same path and the same two keys as getMessage further down, so both methods build the same
     * request.
     */
    @FormUrlEncoded
    @POST("setup/messenger/messageList")
    Call<JsonObject> getTeacherMessage(@Field("channelid") String channelid,
                                       @Field("page") String page
    );

    /**
     * Multipart POST. The ten named String parts are turned into bodies by the converter
     * registered on the Retrofit instance, unlike the RequestBody parts used elsewhere, which go
     * out as built. The unnamed MultipartBody.Part carries its own name and filename. Parts are
     * written in parameter order, and a null argument, including a null file, is skipped instead
     * of failing.
     */
    @Multipart
    @POST("setup/messenger/sendmessage")
    Call<JsonObject> sendTeacherImageData(@Part("messagetype") String messagetype,
                                          @Part("messagepostdate") String messagepostdate,
                                          @Part("senderimage") String senderimage,
                                          @Part("sendername") String sendername,
                                          @Part("displayname") String displayname,
                                          @Part("channel") String channel,
                                          @Part("orgid") String orgid,
                                          @Part("senderid") String senderid,
                                          @Part("socketid") String socketid,
                                          @Part("message") String message,
                                          @Part MultipartBody.Part file
    );

    /**
     * Form-encoded twin of sendTeacherImageData on the same path, carrying the same ten values as
     * fields and no file. Message text containing & or = is percent-encoded, so "a&b" goes out as
     * a%26b and survives intact.
     */
    @FormUrlEncoded
    @POST("setup/messenger/sendmessage")
    Call<JsonObject> sendTeacherData(@Field("messagetype") String messagetype,
                                     @Field("messagepostdate") String messagepostdate,
                                     @Field("senderimage") String senderimage,
                                     @Field("sendername") String sendername,
                                     @Field("displayname") String displayname,
                                     @Field("channel") String channel,
                                     @Field("orgid") String orgid,
                                     @Field("senderid") String senderid,
                                     @Field("socketid") String socketid,
                                     @Field("message") String message
    );

    /**
     * The path has no setup/ segment, so it resolves directly under the base URL's path. data is a
     * single field, so any collection of records must be turned into one string by the caller
     * before this call.
     */
    @FormUrlEncoded
    @POST("messenger/storeSms")
    Call<JsonObject> syncOffline(@Field("data") String data
    );

    /**
     * This method sends the phone number under mobile_number, while verifyOtp sends it under
     * mobileno. The same number therefore travels under two different keys across the pair.
     * supportid is sent by both.
     */
    @FormUrlEncoded
    @POST("setup/setup/parent_register/sendOtp")
    Call<JsonObject> sendOtp(@Field("mobile_number") String mobilenumber,
                             @Field("app") String app,
                             @Field("supportid") String supportid
    );

    /**
     * otpcode is a String, not a number, so leading zeros in a code survive. A null supportid
     * drops that key, leaving only mobileno and otp_code in the body.
     */
    @FormUrlEncoded
    @POST("setup/setup/parent_register/verifyOTP")
    Call<JsonObject> verifyOtp(@Field("mobileno") String mobileno,
                               @Field("otp_code") String otpcode,
                               @Field("supportid") String supportid
    );

    @GET
    Call<JsonObject> signUpVoucher(@Url String url);

    /**
     * Four free-text fields. Any structured payload for data has to be flattened to one string by
     * the caller. keepTrack later in the file reuses eventfrom, event and data on a different
     * path.
     */
    @FormUrlEncoded
    @POST("setup/setup/student_api/steptrack")
    Call<JsonObject> keepSignUpTrack(@Field("eventfrom") String eventfrom,
                                     @Field("event") String event,
                                     @Field("data") String data,
                                     @Field("mobilenumber") String mobilenumber
    );

    /**
     * Parameterless GET on the midas module. getDistrict later reaches the student_register module
     * with the same shape.
     */
    @GET("setup/setup/midas/getDistrict")
    Call<JsonObject> getDistrictsAndVdcs();

    /**
     * Parameterless GET, so any filtering of the schedule happens on the caller's side after the
     * JsonObject arrives.
     */
    @GET("setup/setup/midas/getdownload")
    Call<JsonObject> getDownloadSchedule();

    /**
     * login and loginTeacherUser send the same seven keys to the same path, so they build
     * identical requests. A null outlogin or patientid drops that key from the body instead of
     * sending it empty.
     */
    @FormUrlEncoded
    @POST("setup/setup/midas/login")
    Call<JsonObject> login(@Field("device") String device,
                           @Field("mobileno") String mobileno,
                           @Field("password") String password,
                           @Field("app") String app,
                           @Field("agent") String agent,
                           @Field("outlogin") String outlogin,
                           @Field("patientid") String patientid
    );

    /**
     * Builds exactly the same request as login, key for key and in the same order.
     */
    @FormUrlEncoded
    @POST("setup/setup/midas/login")
    Call<JsonObject> loginTeacherUser(@Field("device") String device,
                                      @Field("mobileno") String mobileno,
                                      @Field("password") String password,
                                      @Field("app") String app,
                                      @Field("agent") String agent,
                                      @Field("outlogin") String outlogin,
                                      @Field("patientid") String patientid
    );

    /**
     * Parameterless GET on elearning/progress. getPerformance and getAnalysis post class-scoped
     * forms to neighbouring progress paths.
     */
    @GET("elearning/progress/getChildActiveClasses")
    Call<JsonObject> getChildActiveClasses();

    /**
     * Posts to the studentAppV1 path with a capitalised Classid key. getAllChapters and classList
     * send lowercase classid instead. Form keys are case-sensitive text, so the two spellings are
     * distinct.
     */
    @FormUrlEncoded
    @POST("school/studentAppV1/getSubject")
    Call<JsonObject> eclassHomeSubject(@Field("Classid") String classid
    );

    /**
     * One of three methods posting to school/studentAppV2/getChapter, each with its own field set.
     * This one sends subjectid, Parentchapterid and ismyclass. getAllChapters sends only classid,
     * and eclassChapter sends Parentchapterid, Source and Subjectid.
     */
    @FormUrlEncoded
    @POST("school/studentAppV2/getChapter")
    Call<JsonObject> eclassHomeChapter(@Field("subjectid") String subjectid,
                                       @Field("Parentchapterid") String parentchapterid,
                                       @Field("ismyclass") String ismyclass
    );

    /**
     * Shares elearning/commonApp/getAppFiles with both downloadquizoffline overloads. This variant
     * sends quiztype and a capitalised Subjectid but no Chapterid.
     */
    @FormUrlEncoded
    @POST("elearning/commonApp/getAppFiles")
    Call<JsonObject> downloadQuizResource(@Field("quiztype") String quiztype,
                                          @Field("Subjectid") String subjectid
    );

    /**
     * The response body is parsed as JSON into a JsonObject. If the server answered with non-JSON
     * content, the converter would throw and the Call would report a failure rather than a
     * response.
     */
    @FormUrlEncoded
    @POST("school/studentApp/downloadVideoLink")
    Call<JsonObject> downloadVideoLink(@Field("videotype") String videotype,
                                       @Field("videoid") String videoid
    );

    /**
     * Parameterless GET on student_api. The reply is kept as a raw JsonObject.
     */
    @GET("setup/setup/student_api/getwalkthrough")
    Call<JsonObject> getSlider();

    /**
     * Parameterless GET. addsubjectstoteacher and subjectdelete, on the same teacher_api module,
     * change what this call returns.
     */
    @GET("school/teacher_account/teacher_api/getTeacherSubjects")
    Call<JsonObject> getteachersubject();

    /**
     * Parameterless GET on the guardian billing module. getBills and getReceipts both take an
     * ayearid key.
     */
    @GET("school/billing/guardian_api/getAyear")
    Call<JsonObject> getAyear();

    /**
     * getBills and getReceipts send the same two keys, userid and ayearid, to different guardian
     * billing paths. A null ayearid drops that key and leaves only userid.
     */
    @FormUrlEncoded
    @POST("school/billing/guardian_api/getBills")
    Call<JsonObject> getBills(@Field("userid") String userid,
                              @Field("ayearid") String ayearid
    );

    /**
     * Sends a capitalised Classid, as eclassHomeSubject does, to the liveclass module.
     */
    @FormUrlEncoded
    @POST("elearning/liveclass/getLiveSubjects")
    Call<JsonObject> checkLiveClass(@Field("Classid") String classid
    );

    /**
     * Every key here is capitalised (Questionid, Track, Quiztype, Chapterid, Subjectid), unlike
     * the lowercase quiztype in downloadQuizResource. Track is free text supplied by the caller.
     */
    @FormUrlEncoded
    @POST("elearning/quiz/studentApi/getQuestionAnswer")
    Call<JsonObject> getFillInTheBlankQuestion(@Field("Questionid") String questionid,
                                               @Field("Track") String track,
                                               @Field("Quiztype") String quiztype,
                                               @Field("Chapterid") String chapterid,
                                               @Field("Subjectid") String subjectid
    );

    /**
     * Overloaded with the GET below on the same path. Calling getchild with a mobile number posts
     * it as a form field, while calling it with no argument sends a GET with no parameters. The
     * argument count alone picks the HTTP method.
     */
    @FormUrlEncoded
    @POST("setup/setup/student_api/getChildlist")
    Call<JsonObject> getchild(@Field("mobilenumber") String mobilenumber
    );

    @GET("setup/setup/student_api/getChildlist")
    Call<JsonObject> getchild();

    /**
     * Keyword, Page and Districtid are all strings, so the caller drives paging by passing "1",
     * "2" and so on. A null Keyword drops the key rather than sending an empty search term.
     */
    @FormUrlEncoded
    @POST("setup/setup/student_register/getOrganisation")
    Call<JsonObject> getSchoolList(@Field("Keyword") String keyword,
                                   @Field("Page") String page,
                                   @Field("Districtid") String districtid
    );

    /**
     * One named String part plus the file part. A null file is skipped, leaving a body with only
     * Fileurl. If both arguments are null, the multipart body has no parts, and OkHttp refuses to
     * build an empty multipart body, so the call fails before sending.
     */
    @Multipart
    @POST("school/homework/file_api/upload")
    Call<JsonObject> uploadhw(@Part("Fileurl") String fileUrl,
                              @Part MultipartBody.Part file
    );

    /**
     * Guardian homework report keyed by org, student and date. Homeworkdate is a caller-formatted
     * string, and the same key is reused by the teacher homework calls, editHomework and both
     * saveHomework forms.
     */
    @FormUrlEncoded
    @POST("school/homework/guardian_api/report")
    Call<JsonObject> getHomework(@Field("Orgid") String orgId,
                                 @Field("Studentid") String studentId,
                                 @Field("Homeworkdate") String homeworkDate
    );

    /**
     * Six fields; order is the only lowercase key, and the others are capitalised. Page is text,
     * so the caller advances it as "1", "2" and so on.
     */
    @FormUrlEncoded
    @POST("school/homework/teacher_api/getHomeworkCheck")
    Call<JsonObject> getHomeworkStudentList(@Field("Page") String page,
                                            @Field("Classid") String classId,
                                            @Field("Sectionid") String sectionId,
                                            @Field("Homeworkdate") String homeworkDate,
                                            @Field("Subjectid") String subjectId,
                                            @Field("order") String order
    );

    /**
     * The method name and the path differ: this call reaches school/commonApp/getNotifications.
     * lastdate is sent as whatever string the caller provides.
     */
    @FormUrlEncoded
    @POST("school/commonApp/getNotifications")
    Call<JsonObject> offerlist(@Field("studentid") String studentid,
                               @Field("orgid") String orgid,
                               @Field("lastdate") String lastdate
    );

    /**
     * Overloaded with getHomeworkList(String) later in the file, which goes to
     * elearning/myhomework/teacherApi/getHomeworkList. This two-argument form reaches
     * school/homework/teacher_api/report, so the number of arguments selects a different module,
     * not just different fields.
     */
    @FormUrlEncoded
    @POST("school/homework/teacher_api/report")
    Call<JsonObject> getHomeworkList(@Field("Homeworkdate") String homeworkDate,
                                     @Field("Studentid") String studentId
    );

    /**
     * The whole homework check travels as one pre-built string in Homeworksave. Batching and
     * formatting of the entries happen before this call.
     */
    @FormUrlEncoded
    @POST("school/homework/teacher_api/saveCheckHomework")
    Call<JsonObject> saveHomeworkSubmit(@Field("Homeworksave") String data
    );

    /**
     * Three methods post to school/studentAppV2/getTopics. This one sends classid and subjectid,
     * getAllTopicsQA sends Source and classid, and eclassTopics sends Source and a capitalised
     * Chapterid.
     */
    @FormUrlEncoded
    @POST("school/studentAppV2/getTopics")
    Call<JsonObject> getAllTopics(@Field("classid") String classid,
                                  @Field("subjectid") String subjectid
    );

    /**
     * The narrowest of the three getChapter calls: only classid is sent.
     */
    @FormUrlEncoded
    @POST("school/studentAppV2/getChapter")
    Call<JsonObject> getAllChapters(@Field("classid") String classid);

    /**
     * Source comes first in parameter order and so first in the encoded body, ahead of classid.
     */
    @FormUrlEncoded
    @POST("school/studentAppV2/getTopics")
    Call<JsonObject> getAllTopicsQA(@Field("Source") String source,
                                    @Field("classid") String classid
    );

    /**
     * Shares elearning/flash/studentApi/getVideoLessons with mLibraryAnimatedVideos, which sends
     * subjectid and chapterid instead of topicid.
     */
    @FormUrlEncoded
    @POST("elearning/flash/studentApi/getVideoLessons")
    Call<JsonObject> topicVideos(@Field("topicid") String topicid
    );

    /**
     * Guardian exam routine with four capitalised keys. getExamSubjectList reaches the teacher
     * routine path with Classid, Examtypeid and Sectionid instead.
     */
    @FormUrlEncoded
    @POST("school/exam_routine/guardian_api/report")
    Call<JsonObject> getExamSubject(@Field("Classid") String classid,
                                    @Field("Examtypeid") String examtypeid,
                                    @Field("Orgid") String orgid,
                                    @Field("Studentid") String studentid
    );

    /**
     * Despite the name, this posts to teacher_api/record and sends only the four keys that locate
     * a homework entry. It carries no homework content, unlike saveHomework.
     */
    @FormUrlEncoded
    @POST("school/homework/teacher_api/record")
    Call<JsonObject> editHomework(@Field("Homeworkdate") String homeworkdate,
                                  @Field("Subjectid") String subjectid,
                                  @Field("Classid") String classid,
                                  @Field("Sectionid") String sectionid
    );

    /**
     * year and month are separate text fields, so the caller splits a chosen date into the two
     * parts before calling.
     */
    @FormUrlEncoded
    @POST("school/attendance/guardian_api/report")
    Call<JsonObject> getAttendance(@Field("Orgid") String orgid,
                                   @Field("Studentid") String studentid,
                                   @Field("year") String year,
                                   @Field("month") String month
    );

    /**
     * Five capitalised keys. Sectionid is included here but not in getExamSubject, which is in the
     * same guardian module.
     */
    @FormUrlEncoded
    @POST("school/exam_result/guardian_api/report")
    Call<JsonObject> getExamMarks(@Field("Classid") String classid,
                                  @Field("Examtypeid") String examTypeId,
                                  @Field("Sectionid") String sectionid,
                                  @Field("Orgid") String orgid,
                                  @Field("Studentid") String studentid
    );

    /**
     * Eleven strings mixing lowercase keys with capitalised Studentfirstname and Studentlastname.
     * Each one is optional at this level, because a null only drops its pair from the body.
     */
    @FormUrlEncoded
    @POST("setup/setup/student_api/addChild")
    Call<JsonObject> addChild(@Field("mobileno") String mobileno,
                              @Field("password") String password,
                              @Field("studentid") String studentid,
                              @Field("Studentfirstname") String firstname,
                              @Field("Studentlastname") String lastname,
                              @Field("classid") String classid,
                              @Field("schoolid") String schoolid,
                              @Field("address") String address,
                              @Field("districtid") String districtid,
                              @Field("orgname") String orgname,
                              @Field("countryid") String countryid
    );

    /**
     * Days is a string, so a numeric window such as seven must be passed as "7".
     */
    @FormUrlEncoded
    @POST("school/student/student_api/getChapterProgress")
    Call<JsonObject> eclassTopic(@Field("Subjectid") String subjectid,
                                 @Field("Chapterid") String chapterid,
                                 @Field("Days") String days
    );

    /**
     * requestdate is the only key. addCalenderEvents later posts to the neighbouring addEvent path
     * in the same events module.
     */
    @FormUrlEncoded
    @POST("school/events/school_api/getEvents")
    Call<JsonObject> getCalenderEvents(@Field("requestdate") String requestdate
    );

    /**
     * interval is text, like every other form value here, so any unit is up to the caller.
     */
    @FormUrlEncoded
    @POST("school/commonApp/addClassCode")
    Call<JsonObject> addClassCode(@Field("classid") String classid,
                                  @Field("sectionid") String sectionid,
                                  @Field("interval") String interval
    );

    /**
     * getDistrict and getDistrictsAndVdcs reach different modules (student_register and midas)
     * with the same parameterless GET shape. getVdc then posts a districtid.
     */
    @GET("setup/setup/student_register/getDistrict")
    Call<JsonObject> getDistrict();

    /**
     * Four lowercase keys identifying a student's class and section. getChatTeacherList reaches a
     * teacher_api path with paging keys instead.
     */
    @FormUrlEncoded
    @POST("school/commonApp/getChildTeacher")
    Call<JsonObject> chatchildTeacherList(@Field("studentid") String studentid,
                                          @Field("orgid") String orgid,
                                          @Field("classid") String classid,
                                          @Field("sectionid") String sectionid
    );

    /**
     * The interface does no paging itself. Each page is a separate Call with a new Page string.
     */
    @FormUrlEncoded
    @POST("school/message/teacher_api/getTeacherListTotal")
    Call<JsonObject> getChatTeacherList(@Field("Page") String page,
                                        @Field("Source") String source
    );

    /**
     * Parameterless GET. The returned section data is independent of any field the caller sends.
     */
    @GET("school/message/teacher_api/getClassSectionWithStudentCount")
    Call<JsonObject> getChatClassList();

    @FormUrlEncoded
    @POST("school/studentAppV2/getChapter")
    Call<JsonObject> eclassChapter(@Field("Parentchapterid") String parentchapterid,
                                   @Field("Source") String source,
                                   @Field("Subjectid") String subjectid
    );

    /**
     * getExamTerminal and getExamList build identical requests to school/commonApp/getExamType,
     * each with a single Orgid field.
     */
    @FormUrlEncoded
    @POST("school/commonApp/getExamType")
    Call<JsonObject> getExamTerminal(@Field("Orgid") String orgid
    );

    @FormUrlEncoded
    @POST("school/commonApp/getExamType")
    Call<JsonObject> getExamList(@Field("Orgid") String orgid
    );

    /**
     * Single capitalised Examtypeid key, whereas getExamSubjectList, on a sibling routine path,
     * adds class and section.
     */
    @FormUrlEncoded
    @POST("school/exam_routine/teacher_api/getAllExamRoutine")
    Call<JsonObject> getAllExamRoutine(@Field("Examtypeid") String examTypeId
    );

    /**
     * downloaded and track are both free-text strings, so any flag or count is formatted by the
     * caller.
     */
    @FormUrlEncoded
    @POST("elearning/flash/studentApi/trackFlash")
    Call<JsonObject> trackFlash(@Field("downloaded") String downloaded,
                                @Field("track") String track
    );

    /**
     * Seven named String parts followed by the file. A null file argument is skipped, so the
     * request still goes out with only the seven text parts, in the same order as the parameters.
     */
    @Multipart
    @POST("school/creations/studentApi/saveCreation")
    Call<JsonObject> postCreation(@Part("creationcategory") String creationcategory,
                                  @Part("imageurl") String imageurl,
                                  @Part("deleteimage") String deleteimage,
                                  @Part("mycreationsid") String mycreationsid,
                                  @Part("mediatype") String mediatype,
                                  @Part("Posttext") String posttext,
                                  @Part("Displayto") String displayto,
                                  @Part MultipartBody.Part file
    );

    /**
     * Single capitalised key. deleteCreationComment targets comments instead of whole creations on
     * the same module.
     */
    @FormUrlEncoded
    @POST("school/creations/studentApi/deleteCreation")
    Call<JsonObject> deletepost(@Field("Mycreationsid") String mycreationsid
    );

    /**
     * Asparent is a boxed Boolean. true and false become the strings "true" and "false", while
     * null omits the key, which gives three distinct request shapes.
     */
    @FormUrlEncoded
    @POST("school/creations/studentApi/likes")
    Call<JsonObject> likepost(@Field("Asparent") Boolean asparent,
                              @Field("Mycreationsid") String mycreationsid
    );

    /**
     * Asparent is boxed, as in likepost. creationcategory and creationid stay lowercase, while the
     * other four keys are capitalised.
     */
    @FormUrlEncoded
    @POST("school/creations/studentApi/getCreations")
    Call<JsonObject> getposts(@Field("Asparent") Boolean asparent,
                              @Field("Firstdate") String firstdate,
                              @Field("Lastdate") String lastdate,
                              @Field("Displayto") String displayto,
                              @Field("creationcategory") String creationcategory,
                              @Field("creationid") String creationid
    );

    /**
     * Next is a string, so the caller supplies whatever continuation value the previous reply
     * produced.
     */
    @FormUrlEncoded
    @POST("school/creations/studentApi/getComments")
    Call<JsonObject> getCommentList(@Field("Mycreationsid") String mycreationsid,
                                    @Field("Next") String next
    );

    /**
     * Same two keys as getCommentList, sent to the getLikedBy path.
     */
    @FormUrlEncoded
    @POST("school/creations/studentApi/getLikedBy")
    Call<JsonObject> likedList(@Field("Mycreationsid") String mycreationsid,
                               @Field("Next") String next
    );

    /**
     * Parameterless GET on elearning/commonApp, the same module as the getAppFiles calls.
     */
    @GET("elearning/commonApp/getSetupData")
    Call<JsonObject> getSetupData();

    /**
     * Asparent is boxed here too. Comment text containing & or = is percent-encoded, so it arrives
     * intact.
     */
    @FormUrlEncoded
    @POST("school/creations/studentApi/comments")
    Call<JsonObject> postComment(@Field("Asparent") Boolean asparent,
                                 @Field("Mycreationsid") String mycreationsid,
                                 @Field("Comment") String comment
    );

    /**
     * Rating is sent as text, such as "4", together with the boxed Asparent flag.
     */
    @FormUrlEncoded
    @POST("school/creations/studentApi/setRating")
    Call<JsonObject> ratepost(@Field("Asparent") Boolean asparent,
                              @Field("Mycreationsid") String mycreationsid,
                              @Field("Rating") String rating
    );

    /**
     * Uses a lowercase commentid key, while the other creations calls use capitalised keys.
     */
    @FormUrlEncoded
    @POST("school/creations/studentApi/deleteComment")
    Call<JsonObject> deleteCreationComment(@Field("commentid") String commentid
    );

    /**
     * subjects is one string, so several subject ids must be joined by the caller. This interface
     * does not expand lists for this call, unlike the bracketed keys in syncPointActivityLog.
     */
    @FormUrlEncoded
    @POST("elearning/eclassorder/studentApi/getEclassPackages")
    Call<JsonObject> costlist(@Field("subjects") String subjects
    );

    /**
     * Parameterless GET on elearning/studentApp.
     */
    @GET("elearning/studentApp/getEClass")
    Call<JsonObject> geteClassList();

    /**
     * Posts orgid and source to the same path that getClassListForTeacher reaches with a bodiless
     * GET.
     */
    @FormUrlEncoded
    @POST("school/commonApp/getClassWithSection")
    Call<JsonObject> classList(@Field("orgid") String orgid,
                               @Field("source") String source
    );

    /**
     * Parameterless GET returning the point setup as raw JSON.
     */
    @GET("elearning/studentApp/getpointlevel")
    Call<JsonObject> syncPointSetUp();

    @POST("elearning/studentApp/getMonth")
    Call<JsonObject> getMonthList();

    /**
     * Same empty-body POST shape as getMonthList.
     */
    @POST("elearning/studentApp/getCoininformation")
    Call<JsonObject> getCoinsAndLevelInfo();

    /**
     * Also an empty-body POST on elearning/studentApp.
     */
    @POST("elearning/studentApp/getPointinformation")
    Call<JsonObject> getPointsInfo();

    /**
     * limit is text, so a numeric cap such as ten is sent as "10". A null schoolid or district
     * omits that key.
     */
    @FormUrlEncoded
    @POST("elearning/studentApp/getRanklist")
    Call<JsonObject> getRankList(@Field("schoolid") String schoolid,
                                 @Field("district") String district,
                                 @Field("monthid") String monthId,
                                 @Field("limit") String limit
    );

    /**
     * gold, silver and bronze are strings passed as given, alongside productid.
     */
    @FormUrlEncoded
    @POST("elearning/studentApp/getProductDetail")
    Call<JsonObject> getProductDetail(@Field("productid") String productId,
                                      @Field("gold") String gold,
                                      @Field("silver") String silver,
                                      @Field("bronze") String bronze
    );

    /**
     * Each ArrayList is sent as repeated pairs under its bracketed key, one per non-null element,
     * in list order. Two entries in userid become userid%5B%5D=a&userid%5B%5D=b. Nothing here ties
     * the seven lists together: entries relate only by position, and a null element in one list
     * shifts that list's later entries against the others.
     */
    @FormUrlEncoded
    @POST("elearning/studentApp/sync_studentpointlog")
    Call<JsonObject> syncPointActivityLog(@Field("userid[]") ArrayList<String> userid,
                                          @Field("featurename[]") ArrayList<String> featurename,
                                          @Field("value[]") ArrayList<String> value,
                                          @Field("point[]") ArrayList<String> point,
                                          @Field("usesdate[]") ArrayList<String> usesdate,
                                          @Field("usestime[]") ArrayList<String> usestime,
                                          @Field("randumnum[]") ArrayList<String> randumnum
    );

    /**
     * First addQuestion overload, with twelve parameters: eleven String parts and the file. The
     * fourteen-parameter overload below adds chaptertopicid and getsuggestion in front. Which
     * parts go out depends only on how many arguments the caller passes.
     */
    @Multipart
    @POST("elearning/forum/studentApi/addQuestion")
    Call<JsonObject> addQuestion(@Part("getsimilar") String getSimilard,
                                 @Part("questionimage") String questionimage,
                                 @Part("sectionid") String sectionId,
                                 @Part("chapterid") String chapterId,
                                 @Part("subjectid") String subjectId,
                                 @Part("classid") String classId,
                                 @Part("eclassid") String eclassId,
                                 @Part("deleteimage") String deleteimage,
                                 @Part("questionsofstudentsid") String questionsOfStudentsId,
                                 @Part("mediatype") String mediatype,
                                 @Part("questiontext") String questiontext,
                                 @Part MultipartBody.Part file
    );

    /**
     * Multipart parts are written in parameter order, so chaptertopicid becomes the first part in
     * this body, followed by getsuggestion and then the same eleven parts as the shorter overload.
     */
    @Multipart
    @POST("elearning/forum/studentApi/addQuestion")
    Call<JsonObject> addQuestion(@Part("chaptertopicid") String chaptertopicid,
                                 @Part("getsuggestion") String getsuggestion,
                                 @Part("getsimilar") String getSimilard,
                                 @Part("questionimage") String questionimage,
                                 @Part("sectionid") String sectionId,
                                 @Part("chapterid") String chapterId,
                                 @Part("subjectid") String subjectId,
                                 @Part("classid") String classId,
                                 @Part("eclassid") String eclassId,
                                 @Part("deleteimage") String deleteimage,
                                 @Part("questionsofstudentsid") String questionsOfStudentsId,
                                 @Part("mediatype") String mediatype,
                                 @Part("questiontext") String questiontext,
                                 @Part MultipartBody.Part file
    );

    /**
     * Same path and the same eleven String parts as addQuestion, with videourl and videoduration
     * added after the file. Because parts follow parameter order, the file sits between
     * questiontext and videourl in the body.
     */
    @Multipart
    @POST("elearning/forum/studentApi/addQuestion")
    Call<JsonObject> sendScreenshot(@Part("getsimilar") String getSimilard,
                                    @Part("questionimage") String questionimage,
                                    @Part("sectionid") String sectionId,
                                    @Part("chapterid") String chapterId,
                                    @Part("subjectid") String subjectId,
                                    @Part("classid") String classId,
                                    @Part("eclassid") String eclassId,
                                    @Part("deleteimage") String deleteimage,
                                    @Part("questionsofstudentsid") String questionsOfStudentsId,
                                    @Part("mediatype") String mediatype,
                                    @Part("questiontext") String questiontext,
                                    @Part MultipartBody.Part file,
                                    @Part("videourl") String videourl,
                                    @Part("videoduration") String videoduration
    );

    /**
     * lastdate and Subjectid are passed as text. A null lastdate drops the key, which gives a
     * request with Subjectid alone.
     */
    @FormUrlEncoded
    @POST("elearning/chat/studentApi/getMessages")
    Call<JsonObject> getChatMessage(@Field("lastdate") String lastdate,
                                    @Field("Subjectid") String subjectId
    );

    /**
     * A text-only message can pass a null file. That part is skipped, and the five text parts
     * still go out.
     */
    @Multipart
    @POST("elearning/chat/studentApi/sendMessage")
    Call<JsonObject> sendMessage(@Part("Classid") String classId,
                                 @Part("Subjectid") String subjectId,
                                 @Part("Chapterid") String chapterId,
                                 @Part("Messagetype") String messageType,
                                 @Part("Messagetext") String messageText,
                                 @Part MultipartBody.Part file);

    /**
     * Multipart send on mychat/sendmessage with the same ten text parts as sendTeacherImageData,
     * which targets setup/messenger/sendmessage instead.
     */
    @Multipart
    @POST("mychat/sendmessage")
    Call<JsonObject> sendImageData(@Part("messagetype") String messagetype,
                                   @Part("messagepostdate") String messagepostdate,
                                   @Part("senderimage") String senderimage,
                                   @Part("sendername") String sendername,
                                   @Part("displayname") String displayname,
                                   @Part("channel") String channel,
                                   @Part("orgid") String orgid,
                                   @Part("senderid") String senderid,
                                   @Part("socketid") String socketid,
                                   @Part("message") String message,
                                   @Part MultipartBody.Part file
    );

    /**
     * Form variant for mychat/sendmessage. Unlike sendImageData it sends no messagepostdate, but
     * it adds classid, chapterid, sectionid and isteacher, so the two calls to one path carry
     * different field sets.
     */
    @FormUrlEncoded
    @POST("mychat/sendmessage")
    Call<JsonObject> sendData(@Field("messagetype") String messagetype,
                              @Field("senderimage") String senderimage,
                              @Field("sendername") String sendername,
                              @Field("displayname") String displayname,
                              @Field("channel") String channel,
                              @Field("orgid") String orgid,
                              @Field("senderid") String senderid,
                              @Field("socketid") String socketid,
                              @Field("message") String message,
                              @Field("classid") String classid,
                              @Field("chapterid") String chapterid,
                              @Field("sectionid") String sectionid,
                              @Field("isteacher") String isteacher
    );

    /**
     * First getQuestion overload, with seven fields starting with returnresponse and ending with
     * getsuggestion. The eight-field overload below starts with source and adds duration and time,
     * and getQuestions has nine. The argument count chooses the field set sent to the same forum
     * path.
     */
    @FormUrlEncoded
    @POST("elearning/forum/studentApi/getQuestion")
    Call<JsonObject> getQuestion(@Field("returnresponse") String returnresponse,
                                 @Field("lastdate") String lastdate,
                                 @Field("filter") String filter,
                                 @Field("subjectid") String subjectid,
                                 @Field("chapterid") String chapterid,
                                 @Field("searchquery") String searchquery,
                                 @Field("getsuggestion") String getsuggestion
    );

    /**
     * The capital T in shortType exists only in Java; the key sent is shorttype. chaptertopicid
     * leads the body.
     */
    @FormUrlEncoded
    @POST("elearning/forum/studentApi/getQuestion")
    Call<JsonObject> getQuestions(@Field("chaptertopicid") String chaptertopicid,
                                  @Field("shorttype") String shortType,
                                  @Field("duration") String duration,
                                  @Field("time") String time,
                                  @Field("lastdate") String lastdate,
                                  @Field("filter") String filter,
                                  @Field("subjectid") String subjectid,
                                  @Field("chapterid") String chapterid,
                                  @Field("searchquery") String searchquery
    );

    /**
     * Eight-argument getQuestion. Java tells this apart from the seven-argument form purely by
     * arity, since every parameter is a String.
     */
    @FormUrlEncoded
    @POST("elearning/forum/studentApi/getQuestion")
    Call<JsonObject> getQuestion(@Field("source") String source,
                                 @Field("duration") String duration,
                                 @Field("time") String time,
                                 @Field("lastdate") String lastdate,
                                 @Field("filter") String filter,
                                 @Field("subjectid") String subjectid,
                                 @Field("chapterid") String chapterid,
                                 @Field("searchquery") String searchquery
    );

    /**
     * getAnswer sends these same three keys plus lastdate and duration.
     */
    @FormUrlEncoded
    @POST("elearning/forum/studentApi/getQuestionDetails")
    Call<JsonObject> getQuestionDetails(@Field("type") String type,
                                        @Field("questionsofstudentsid") String questionsofstudentsid,
                                        @Field("source") String source
    );

    /**
     * Posts to getAnswersv2, the only forum path in this interface with a version suffix.
     */
    @FormUrlEncoded
    @POST("elearning/forum/studentApi/getAnswersv2")
    Call<JsonObject> getAnswer(@Field("lastdate") String lastdate,
                               @Field("type") String type,
                               @Field("questionsofstudentsid") String questionsofstudentsid,
                               @Field("duration") String duration,
                               @Field("source") String source
    );

    /**
     * Single questionsofstudentsid key, the same id that most forum calls carry.
     */
    @FormUrlEncoded
    @POST("elearning/forum/studentApi/getAskedBy")
    Call<JsonObject> askedby(@Field("questionsofstudentsid") String questionsofstudentsid
    );

    /**
     * keyword is typed text. Spaces become + and other reserved characters are percent-encoded in
     * the body.
     */
    @FormUrlEncoded
    @POST("elearning/forum/studentApi/getAutocomplete")
    Call<JsonObject> getAutocomplete(@Field("classid") String classid,
                                     @Field("keyword") String keyword
    );

    /**
     * autorenew is a boxed Boolean: null omits it, and true or false go out as text. The other
     * seven strings are sent as given, with noofdays as text such as "30".
     */
    @FormUrlEncoded
    @POST("elearning/packages/confirmSubscription")
    Call<JsonObject> confirmSubscription(@Field("autorenew") Boolean autorenew,
                                         @Field("classid") String classid,
                                         @Field("subjects") String subjects,
                                         @Field("env") String env,
                                         @Field("type") String type,
                                         @Field("studentuserid") String studentuserid,
                                         @Field("packageid") String packageid,
                                         @Field("noofdays") String noofdays
    );

    /**
     * tresponse carries whatever response text the caller holds, as one string. Form encoding
     * escapes its & and = characters, so a JSON or query-string payload arrives intact.
     */
    @FormUrlEncoded
    @POST("elearning/packages/confirmPurchase")
    Call<JsonObject> confirmPurchase(@Field("subjects") String subjects,
                                     @Field("env") String env,
                                     @Field("txncode") String txncode,
                                     @Field("tresponse") String tresponse
    );

    /**
     * Single capitalised Classid. getSubjectPackage posts lowercase classid to a sibling packages
     * path.
     */
    @FormUrlEncoded
    @POST("elearning/packages/getPackageSubjects")
    Call<JsonObject> getPackageSubjects(@Field("Classid") String classid
    );

    /**
     * Rating is capitalised and questionsofstudentsid is not. Both go out as text.
     */
    @FormUrlEncoded
    @POST("elearning/forum/studentApi/setRating")
    Call<JsonObject> rateAnswer(@Field("questionsofstudentsid") String questionsofstudentsid,
                                @Field("Rating") String rating
    );

    /**
     * Page is the only key, so the caller supplies successive page strings.
     */
    @FormUrlEncoded
    @POST("elearning/forum/studentApi/searchhistory")
    Call<JsonObject> getSearchHistory(@Field("Page") String page
    );

    /**
     * Type and Chapterid are capitalised and passed as text to elearning/commonApp/getProgress.
     */
    @FormUrlEncoded
    @POST("elearning/commonApp/getProgress")
    Call<JsonObject> eclassQuizList(@Field("Type") String type,
                                    @Field("Chapterid") String chapterid
    );

    /**
     * downloadAllQuestions and downloadquestions share
     * elearning/quiz/studentApi/getAllQuestionAnswer. This one scopes by lowercase classid and the
     * other by Chapterid; the remaining three keys are the same.
     */
    @FormUrlEncoded
    @POST("elearning/quiz/studentApi/getAllQuestionAnswer")
    Call<JsonObject> downloadAllQuestions(@Field("classid") String classid,
                                          @Field("Quiztype") String quiztype,
                                          @Field("Subjectid") String subjectid,
                                          @Field("Questionid") String questionid
    );

    @FormUrlEncoded
    @POST("elearning/quiz/studentApi/getAllQuestionAnswer")
    Call<JsonObject> downloadquestions(@Field("Chapterid") String chapterid,
                                       @Field("Quiztype") String quiztype,
                                       @Field("Subjectid") String subjectid,
                                       @Field("Questionid") String questionid
    );

    /**
     * Overloaded: this one-argument form sends only Chapterid, and the three-argument form below
     * adds quiztype and Subjectid. Both use the getAppFiles path that downloadQuizResource also
     * posts to.
     */
    @FormUrlEncoded
    @POST("elearning/commonApp/getAppFiles")
    Call<JsonObject> downloadquizoffline(@Field("Chapterid") String chapterid
    );

    @FormUrlEncoded
    @POST("elearning/commonApp/getAppFiles")
    Call<JsonObject> downloadquizoffline(@Field("quiztype") String quiztype,
                                         @Field("Chapterid") String chapterid,
                                         @Field("Subjectid") String subjectid
    );

    /**
     * Live-class variant of getAppFiles under elearning/liveclass, with sessionid and teacherid
     * added to the quiz, chapter and subject keys. getQuizResourceUrls2 reaches a teacherend path
     * with sessionid alone.
     */
    @FormUrlEncoded
    @POST("elearning/liveclass/getAppFiles")
    Call<JsonObject> getQuizResourceUrls(@Field("quiztype") String quiztype,
                                         @Field("Chapterid") String chapterid,
                                         @Field("Subjectid") String subjectid,
                                         @Field("sessionid") String sessionid,
                                         @Field("teacherid") String teacherid
    );

    @FormUrlEncoded
    @POST("elearning/teacherend/studentApi/getfileurl")
    Call<JsonObject> getQuizResourceUrls2(
            @Field("sessionid") String sessionid);

    /**
     * track is one string per call, so a batch of offline progress must be serialised into it.
     * myClassQuizTrackSync adds sessionid and posts to the liveclass module instead.
     */
    @FormUrlEncoded
    @POST("elearning/quiz/studentApi/saveProgress")
    Call<JsonObject> offlineQuizTrackSync(@Field("track") String track
    );

    /**
     * Same track key as offlineQuizTrackSync plus sessionid, sent to the liveclass saveProgress
     * path.
     */
    @FormUrlEncoded
    @POST("elearning/liveclass/saveProgress")
    Call<JsonObject> myClassQuizTrackSync(@Field("track") String track,
                                          @Field("sessionid") String sessionid
    );

    /**
     * isfinalized and isskipped are primitive booleans. Unlike the boxed Boolean fields elsewhere,
     * they cannot be null and are always sent as "true" or "false".
     */
    @FormUrlEncoded
    @POST("elearning/onlineexam/studentapi/save_and_next")
    Call<JsonObject> saveAnswerAndNext(@Field("exam_id") String exam_id,
                                       @Field("studentid") String studentid,
                                       @Field("classid") String classid,
                                       @Field("sectionid") String sectionid,
                                       @Field("exam_groupid") String exam_groupid,
                                       @Field("current_qorder") String current_qorder,
                                       @Field("exam_qid") String exam_qid,
                                       @Field("qid") String qid,
                                       @Field("isfinalized") boolean isfinalized,
                                       @Field("isskipped") boolean isskipped
    );

    /**
     * The Java parameter is named forValue because for is a reserved word; the key sent is still
     * For.
     */
    @FormUrlEncoded
    @POST("elearning/teacheronline/studentApi/getTeacherOnline")
    Call<JsonObject> getTeacherOnline(@Field("For") String forValue,
                                      @Field("Type") String type,
                                      @Field("Keyword") String keyword,
                                      @Field("Next") String next,
                                      @Field("subjectid") String subjectid,
                                      @Field("chapterid") String chapterid
    );

    /**
     * Single capitalised Subjectid to the teacheronline chapter list.
     */
    @FormUrlEncoded
    @POST("elearning/teacheronline/studentApi/getChapterList")
    Call<JsonObject> onlinechapter(@Field("Subjectid") String subjectid
    );

    /**
     * sessionid alone identifies the lesson whose progress is returned.
     */
    @FormUrlEncoded
    @POST("elearning/teacherend/studentApi/getqeprogress")
    Call<JsonObject> getLessonProgress(@Field("sessionid") String sessionid
    );

    /**
     * Single capitalised Chapterid to the questionanswer module.
     */
    @FormUrlEncoded
    @POST("elearning/questionanswer/studentApi/getQuestionKey")
    Call<JsonObject> getQuestionAnsList(@Field("Chapterid") String chapterid
    );

    /**
     * Three lowercase keys locate a class section's subject on the teacherend path.
     */
    @FormUrlEncoded
    @POST("elearning/teacherend/studentApi/getqnpostedchapter")
    Call<JsonObject> myClassCheckContent(@Field("subjectid") String subjectid,
                                         @Field("classid") String classid,
                                         @Field("sectionid") String sectionid
    );

    @FormUrlEncoded
    @POST("elearning/teacherend/studentApi/getallquestion")
    Call<JsonObject> myClassAllQuizQuestions2(
            @Field("sessionid") String sessionid);

    /**
     * Seven keys mixing lowercase classid, sessionid and teacherid with capitalised Chapterid,
     * Quiztype, Subjectid and Questionid. myClassAllQuizQuestions2 sends sessionid alone to a
     * teacherend path.
     */
    @FormUrlEncoded
    @POST("elearning/liveclass/getAllQuestionAnswer")
    Call<JsonObject> myClassAllQuizQuestions(@Field("classid") String classid,
                                             @Field("Chapterid") String chapterid,
                                             @Field("Quiztype") String quiztype,
                                             @Field("Subjectid") String subjectid,
                                             @Field("Questionid") String questionid,
                                             @Field("sessionid") String sessionid,
                                             @Field("teacherid") String teacherid
    );

    /**
     * Three lowercase keys. The reply is the raw JSON from getQeSession.
     */
    @FormUrlEncoded
    @POST("elearning/liveclass/getQeSession")
    Call<JsonObject> myClassQnESession(@Field("classid") String classid,
                                       @Field("subjectid") String subjectid,
                                       @Field("chapterid") String chapterid
    );

    /**
     * getquestionkey is a string flag, so the caller chooses its text.
     */
    @FormUrlEncoded
    @POST("elearning/teacherend/studentApi/getProgress")
    Call<JsonObject> myClassQnEProgress(@Field("Type") String type,
                                        @Field("Chapterid") String chapterid,
                                        @Field("Subjectid") String subjectid,
                                        @Field("userid") String userid,
                                        @Field("classid") String classid,
                                        @Field("getquestionkey") String getquestionkey,
                                        @Field("teacherid") String teacherid
    );

    /**
     * Every text part here is an OkHttp RequestBody, so Retrofit sends each one as built, with the
     * media type the caller gave it, instead of passing it through the converter as it does for
     * the String parts elsewhere. A null RequestBody or a null file is skipped.
     */
    @Multipart
    @POST("elearning/teacherend/studentApi/addQuestion")
    Call<JsonObject> myClassTeacherPostQues(@Part("Classid") RequestBody classId,
                                            @Part("Eclassid") RequestBody eclassId,
                                            @Part("Orgid") RequestBody orgId,
                                            @Part("Subjectid") RequestBody subjectId,
                                            @Part("Chapterid") RequestBody chapterId,
                                            @Part("Sectionid") RequestBody sectionId,
                                            @Part("mediatype") RequestBody mediatype,
                                            @Part("questiontext") RequestBody questiontext,
                                            @Part("fordate") RequestBody fordate,
                                            @Part("fortime") RequestBody fortime,
                                            @Part("source") RequestBody source,
                                            @Part("vtype") RequestBody vtype,
                                            @Part("attachmenttitle") RequestBody attachmenttitle,
                                            @Part MultipartBody.Part file
    );

    /**
     * Same RequestBody style as myClassTeacherPostQues. qeSessionid, textContent and postType keep
     * their camel case as part names.
     */
    @Multipart
    @POST("elearning/liveclass/saveQaAnswer")
    Call<JsonObject> myClassQuestionAnswerSubmitAnswer(@Part("questionid") RequestBody questionid,
                                                       @Part("subjectid") RequestBody subjectid,
                                                       @Part("chapterid") RequestBody chapterid,
                                                       @Part("qeSessionid") RequestBody qeSessionid,
                                                       @Part("textContent") RequestBody textContent,
                                                       @Part("postType") RequestBody postType,
                                                       @Part MultipartBody.Part file
    );

    /**
     * The Java parameter is named questionid, but the key sent is questionsofstudentsid, the same
     * key deleteQuestion uses in the forum module.
     */
    @FormUrlEncoded
    @POST("elearning/teacherend/studentApi/deleteQuestion")
    Call<JsonObject> myClassDeleteQuestion(
            @Field("questionsofstudentsid") String questionid
    );

    /**
     * The Java parameter questionsOfStudentsId goes out under the all-lowercase key
     * questionsofstudentsid. source is the third key.
     */
    @FormUrlEncoded
    @POST("elearning/teacherend/studentApi/deleteanswer")
    Call<JsonObject> myClassDeleteComment(
            @Field("questionsofstudentsid") String questionsOfStudentsId,
            @Field("answerstoquestionsid") String answerstoquestionsid,
            @Field("source") String source
    );

    /**
     * Four keys, with answerid here, whereas myClassDeleteComment uses answerstoquestionsid.
     */
    @FormUrlEncoded
    @POST("elearning/teacherend/studentApi/deleteComment")
    Call<JsonObject> myClassDeleteReply(
            @Field("questionsofstudentsid") String questionsOfStudentsId,
            @Field("answerid") String answerid,
            @Field("commentid") String commentid,
            @Field("source") String source
    );

    /**
     * status and pagefrom are free text alongside the three ids.
     */
    @FormUrlEncoded
    @POST("elearning/teacherend/studentApi/newattendance")
    Call<JsonObject> myClassAttendance(@Field("status") String status,
                                       @Field("studentid") String studentid,
                                       @Field("pagefrom") String pagefrom,
                                       @Field("classid") String classid,
                                       @Field("subjectid") String subjectid
    );

    /**
     * Four lowercase keys locate a chapter within a class section.
     */
    @FormUrlEncoded
    @POST("elearning/teacherend/studentApi/gethomeworkdonestudent")
    Call<JsonObject> myClassHomeworkStudentList(@Field("classid") String classid,
                                                @Field("sectionid") String sectionid,
                                                @Field("subjectid") String subjectid,
                                                @Field("chapterid") String chapterid
    );

    /**
     * Eight capitalised keys, including Searchuser. A null Searchuser drops the key, which differs
     * from sending an empty search string.
     */
    @FormUrlEncoded
    @POST("mychat/getmessageuserlist")
    Call<JsonObject> myClassChannelList(@Field("Orgid") String orgid,
                                        @Field("Classid") String classid,
                                        @Field("Sectionid") String sectionid,
                                        @Field("Chapterid") String chapterid,
                                        @Field("Channeluserid") String channeluserid,
                                        @Field("Isteacher") String isteacher,
                                        @Field("Source") String source,
                                        @Field("Searchuser") String searchuser
    );

    /**
     * mychat/messageList takes page plus org, class, section, chapter and isteacher. getMessage on
     * setup/messenger/messageList sends only channelid and page.
     */
    @FormUrlEncoded
    @POST("mychat/messageList")
    Call<JsonObject> myClassMessageList(@Field("channelid") String channelid,
                                        @Field("page") String page,
                                        @Field("orgid") String orgid,
                                        @Field("classid") String classid,
                                        @Field("sectionid") String sectionid,
                                        @Field("chapterid") String chapterid,
                                        @Field("isteacher") String isteacher
    );

    /**
     * Three capitalised keys to mychat/getStudent. Source is passed through as given.
     */
    @FormUrlEncoded
    @POST("mychat/getStudent")
    Call<JsonObject> myClassStudentList(@Field("Classid") String classId,
                                        @Field("Sectionid") String sectionId,
                                        @Field("Source") String source
    );

    /**
     * type chooses nothing in this interface; it is simply sent alongside classid and keyword.
     */
    @FormUrlEncoded
    @POST("elearning/search/studentApi/getSearch")
    Call<JsonObject> getSearch(@Field("type") String type,
                               @Field("classid") String classId,
                               @Field("keyword") String keyword
    );

    /**
     * nextpage is text, so the caller passes back the page value it wants next.
     */
    @FormUrlEncoded
    @POST("elearning/search/studentApi/getKeyword")
    Call<JsonObject> getAllDictionary(@Field("classid") String classid,
                                      @Field("subjectid") String subjectid,
                                      @Field("nextpage") String nextpage
    );

    /**
     * Capitalised Subjectid and Chapterid. mLibraryAnimatedVideos sends lowercase keys to the
     * getVideoLessons path.
     */
    @FormUrlEncoded
    @POST("elearning/flash/studentApi/getChapterVideoLesson")
    Call<JsonObject> chapterVideos(@Field("Subjectid") String subjectid,
                                   @Field("Chapterid") String chapterid
    );

    /**
     * Duration is a primitive long, so it cannot be omitted: 0 goes out as "0" and 90000 as
     * "90000". Time stays a caller-formatted string.
     */
    @FormUrlEncoded
    @POST("elearning/questionanswer/studentApi/getQuestionAnswer")
    Call<JsonObject> getSingleQuestion(@Field("Time") String time,
                                       @Field("Duration") long duration,
                                       @Field("Questionid") String questionid,
                                       @Field("Track") String track,
                                       @Field("Chapterid") String chapterid,
                                       @Field("Subjectid") String subjectid
    );

    @FormUrlEncoded
    @POST("school/studentAppV2/getTopics")
    Call<JsonObject> eclassTopics(@Field("Source") String source,
                                  @Field("Chapterid") String chapterid
    );

    /**
     * filter is lowercase, while Chapterid and Quiztype are capitalised.
     */
    @FormUrlEncoded
    @POST("elearning/quiz/studentApi/getQuestionKey")
    Call<JsonObject> getFillInTheBlankList(@Field("filter") String filter,
                                           @Field("Chapterid") String chapterid,
                                           @Field("Quiztype") String quiztype
    );

    /**
     * Keypointid, Chapterid and Subjectid are all capitalised.
     */
    @FormUrlEncoded
    @POST("elearning/keypoint/studentApi/getKeyPoint")
    Call<JsonObject> getKeyPoint(@Field("Keypointid") String keypointid,
                                 @Field("Chapterid") String chapterid,
                                 @Field("Subjectid") String subjectid
    );

    /**
     * Sends only Chapterid, whereas getKeyPoint adds Keypointid and Subjectid on the neighbouring
     * path.
     */
    @FormUrlEncoded
    @POST("elearning/keypoint/studentApi/getKeyPointKey")
    Call<JsonObject> getKeyPointsIds(@Field("Chapterid") String chapterid
    );

    /**
     * Single Chapterid key to the summary module.
     */
    @FormUrlEncoded
    @POST("elearning/summary/studentApi/getSummary")
    Call<JsonObject> getChapterSummary(@Field("Chapterid") String chapterid
    );

    /**
     * Track is free text, as in getFillInTheBlankQuestion.
     */
    @FormUrlEncoded
    @POST("elearning/references/studentApi/getReference")
    Call<JsonObject> getReferenceList(@Field("Chapterid") String chapterid,
                                      @Field("Track") String track,
                                      @Field("Subjectid") String subjectid
    );

    /**
     * setTempUserEmail and setUserEmail post to the same path under different keys, tempemail here
     * and useremail there, so the key the server receives depends on which method is called.
     */
    @FormUrlEncoded
    @POST("setup/setup/student_api/setTempUserEmail")
    Call<JsonObject> setTempUserEmail(
            @Field("tempemail") String tempemail
    );

    /**
     * Overloaded with the five-argument form below, which puts isverification first. With four
     * arguments that key is absent from the body altogether.
     */
    @FormUrlEncoded
    @POST("setup/setup/parent_register/forgotPassword")
    Call<JsonObject> fotgotpword(@Field("countrycode") String countrycode,
                                 @Field("mobileno") String mobileno,
                                 @Field("userid") String userid,
                                 @Field("isparent") String isparent
    );

    @FormUrlEncoded
    @POST("setup/setup/parent_register/forgotPassword")
    Call<JsonObject> fotgotpword(@Field("isverification") String isverification,
                                 @Field("countrycode") String countrycode,
                                 @Field("mobileno") String mobileno,
                                 @Field("userid") String userid,
                                 @Field("isparent") String isparent
    );

    /**
     * Posts to the unversioned school/studentApp/getSubject, not the studentAppV1 path used by
     * eclassHomeSubject, with Source, Type and Classid.
     */
    @FormUrlEncoded
    @POST("school/studentApp/getSubject")
    Call<JsonObject> eclassSubject(@Field("Source") String source,
                                   @Field("Type") String type,
                                   @Field("Classid") String classid
    );

    /**
     * Parsed into LoginResponse<UserDetails>. The converter receives the full parameterised type,
     * so any member of type T inside LoginResponse is parsed as UserDetails.
     */
    @FormUrlEncoded
    @POST("setup/setup/student_api/getChildProfile")
    Call<LoginResponse<UserDetails>> getchildProfile(@Field("Studentcode") String studentcode,
                                                     @Field("Userid") String userid);

    /**
     * Returns the same wrapper type as getchildProfile. studentCodeDetail sends the same
     * studentcode key to a parent_register path but is parsed as a plain JsonObject.
     */
    @FormUrlEncoded
    @POST("setup/setup/student_register/veryifyStudentCode")
    Call<LoginResponse<UserDetails>> verifyStudentCode(
            @Field("studentcode") String studentCode
    );

    @FormUrlEncoded
    @POST("setup/setup/parent_register/studentCodeDetail")
    Call<JsonObject> studentCodeDetail(
            @Field("studentcode") String studentCode
    );

    /**
     * Fourteen string keys. The first key is distictid while the Java parameter is districtId, and
     * the key, not the parameter name, is what goes on the wire. Username and Password are
     * capitalised; the rest are lowercase.
     */
    @FormUrlEncoded
    @POST("setup/setup/student_register/createStudentUser")
    Call<LoginResponse<UserDetails>> createStudentUser(
            @Field("distictid") String districtId,
            @Field("address") String address,
            @Field("support") String support,
            @Field("countrycode") String countrycode,
            @Field("mobileno") String mobileNumber,
            @Field("firstname") String firstname,
            @Field("lastname") String lastname,
            @Field("studentfirstname") String studentFirstName,
            @Field("studentlastname") String studentLastName,
            @Field("classid") String classId,
            @Field("Username") String username,
            @Field("Password") String password,
            @Field("sellercode") String sellercode,
            @Field("email") String email
    );

    /**
     * Five capitalised keys. Section is plain text, not an id key like the Sectionid used
     * elsewhere.
     */
    @FormUrlEncoded
    @POST("setup/setup/student_register/addTempOrg")
    Call<JsonObject> addSchool(@Field("Orgname") String Orgname,
                               @Field("Districtid") String Districtid,
                               @Field("Address") String Address,
                               @Field("Classid") String Classid,
                               @Field("Section") String Section
    );

    /**
     * Ten lowercase keys, a subset of the fields that createStudentUser sends.
     */
    @FormUrlEncoded
    @POST("setup/setup/student_register/storeStudentInfoToLog")
    Call<JsonObject> storeStudentInfoToLog(@Field("districtid") String districtid,
                                           @Field("support") String support,
                                           @Field("countrycode") String countrycode,
                                           @Field("mobileno") String mobileno,
                                           @Field("firstname") String firstname,
                                           @Field("lastname") String lastname,
                                           @Field("studentfirstname") String studentfirstname,
                                           @Field("studentlastname") String studentlastname,
                                           @Field("classid") String classid,
                                           @Field("email") String email
    );

    /**
     * Twelve-argument newsignup posting to teacher_register/createUser. The eighteen-argument
     * overload goes to parent_register/createUser, so the argument count picks both the field set
     * and the endpoint.
     */
    @FormUrlEncoded
    @POST("setup/setup/teacher_register/createUser")
    Call<JsonObject> newsignup(@Field("support") String support,
                               @Field("password") String password,
                               @Field("type") String type,
                               @Field("gender") String gender,
                               @Field("email") String email,
                               @Field("mobileno") String mobileno,
                               @Field("orgid") String orgid,
                               @Field("Orgname") String Orgname,
                               @Field("Districtid") String Districtid,
                               @Field("Address") String Address,
                               @Field("firstname") String firstname,
                               @Field("lastname") String lastname
    );

    /**
     * requestSecurityCode is a parameterless GET, and verifySecurityCode posts the code back. code
     * is the only field, so anything linking the two calls must come from client headers or
     * cookies.
     */
    @GET("setup/setup/midas/requestSecurityCode")
    Call<JsonObject> requestSecurityCode();

    @FormUrlEncoded
    @POST("setup/setup/midas/verifySecurityCode")
    Call<JsonObject> verifySecurityCode(@Field("code") String code);

    /**
     * The Java parameter number is sent as mobileno, as in the parent verifyCode.
     */
    @FormUrlEncoded
    @POST("setup/setup/teacher_register/verifyMobile")
    Call<JsonObject> verifyteachermobile(
            @Field("mobileno") String number
    );

    /**
     * The Java parameter pcode is sent as schoolcode.
     */
    @FormUrlEncoded
    @POST("school/teacher_account/teacher_api/schoolcode")
    Call<JsonObject> schoolcode(@Field("schoolcode") String pcode
    );

    /**
     * subjects is one string, so several subjects are joined by the caller. The three id keys are
     * lowercase.
     */
    @FormUrlEncoded
    @POST("school/teacher_account/teacher_api/saveSubjects")
    Call<JsonObject> addsubjectstoteacher(@Field("subjects") String subjects,
                                          @Field("classid") String classId,
                                          @Field("sectionid") String sectionId,
                                          @Field("orgid") String orgId
    );

    /**
     * The Java parameter subjectid is sent under teacherteachesid.
     */
    @FormUrlEncoded
    @POST("school/teacher_account/teacher_api/deleteSubjects")
    Call<JsonObject> subjectdelete(@Field("teacherteachesid") String subjectid
    );

    /**
     * The method name and the path differ: this call reaches parent_register/assignVoucher with
     * subjectid and vouchercode.
     */
    @FormUrlEncoded
    @POST("setup/setup/parent_register/assignVoucher")
    Call<JsonObject> validateVoucher(@Field("subjectid") String subjectid,
                                     @Field("vouchercode") String vouchercode
    );

    /**
     * Four lowercase keys. signUpVoucher instead takes a caller-built URL.
     */
    @FormUrlEncoded
    @POST("setup/setup/parent_register/getVoucher")
    Call<JsonObject> getvoucher(@Field("classid") String classid,
                                @Field("userid") String userid,
                                @Field("countrycode") String countrycode,
                                @Field("mobileno") String mobileno
    );

    /**
     * Parameterless GET. countryCode later reaches getCountryList on the same module.
     */
    @GET("setup/setup/student_register/getCountry")
    Call<JsonObject> getCountry();

    /**
     * Eighteen keys to parent_register/createUser. newsingup_scode sends the same keys plus
     * username and sellercode.
     */
    @FormUrlEncoded
    @POST("setup/setup/parent_register/createUser")
    Call<JsonObject> newsignup(@Field("studentid") String studentid,
                               @Field("Studentfirstname") String Studentfirstname,
                               @Field("Studentlastname") String Studentlastname,
                               @Field("Classid") String classid,
                               @Field("support") String support,
                               @Field("password") String password,
                               @Field("type") String type,
                               @Field("gender") String gender,
                               @Field("email") String email,
                               @Field("countrycode") String countrycode,
                               @Field("mobileno") String mobileno,
                               @Field("orgid") String orgid,
                               @Field("Orgname") String Orgname,
                               @Field("Districtid") String Districtid,
                               @Field("Address") String Address,
                               @Field("firstname") String firstname,
                               @Field("lastname") String lastname,
                               @Field("countryid") String countryid
    );

    /**
     * username sits between email and countrycode in both the parameter list and the body, because
     * pairs are written in parameter order. sellercode comes last.
     */
    @FormUrlEncoded
    @POST("setup/setup/parent_register/createUser")
    Call<JsonObject> newsingup_scode(@Field("studentid") String studentid,
                                     @Field("Studentfirstname") String Studentfirstname,
                                     @Field("Studentlastname") String Studentlastname,
                                     @Field("Classid") String classid,
                                     @Field("support") String support,
                                     @Field("password") String password,
                                     @Field("type") String type,
                                     @Field("gender") String gender,
                                     @Field("email") String email,
                                     @Field("username") String username,
                                     @Field("countrycode") String countrycode,
                                     @Field("mobileno") String mobileno,
                                     @Field("orgid") String orgid,
                                     @Field("Orgname") String Orgname,
                                     @Field("Districtid") String Districtid,
                                     @Field("Address") String Address,
                                     @Field("firstname") String firstname,
                                     @Field("lastname") String lastname,
                                     @Field("countryid") String countryid,
                                     @Field("sellercode") String sellercode
    );

    /**
     * trackorg includes Countryid, which teachertrackorg on the teacher_register path omits. The
     * other twelve keys match.
     */
    @FormUrlEncoded
    @POST("setup/setup/parent_register/storeSchoolToLog")
    Call<JsonObject> trackorg(@Field("support") String support,
                              @Field("password") String password,
                              @Field("type") String type,
                              @Field("gender") String gender,
                              @Field("email") String email,
                              @Field("mobileno") String mobileno,
                              @Field("orgid") String orgid,
                              @Field("Orgname") String Orgname,
                              @Field("Districtid") String Districtid,
                              @Field("Countryid") String Countryid,
                              @Field("Address") String Address,
                              @Field("firstname") String firstname,
                              @Field("lastname") String lastname
    );

    @FormUrlEncoded
    @POST("setup/setup/teacher_register/storeSchoolToLog")
    Call<JsonObject> teachertrackorg(@Field("support") String support,
                                     @Field("password") String password,
                                     @Field("type") String type,
                                     @Field("gender") String gender,
                                     @Field("email") String email,
                                     @Field("mobileno") String mobileno,
                                     @Field("orgid") String orgid,
                                     @Field("Orgname") String Orgname,
                                     @Field("Districtid") String Districtid,
                                     @Field("Address") String Address,
                                     @Field("firstname") String firstname,
                                     @Field("lastname") String lastname
    );

    /**
     * Same twelve keys as teachertrackorg, sent to storeNameToLog under teacher_register.
     */
    @FormUrlEncoded
    @POST("setup/setup/teacher_register/storeNameToLog")
    Call<JsonObject> storeTeacherNameToLog(@Field("support") String support,
                                           @Field("password") String password,
                                           @Field("type") String type,
                                           @Field("gender") String gender,
                                           @Field("email") String email,
                                           @Field("mobileno") String mobileno,
                                           @Field("orgid") String orgid,
                                           @Field("Orgname") String Orgname,
                                           @Field("Districtid") String Districtid,
                                           @Field("Address") String Address,
                                           @Field("firstname") String firstname,
                                           @Field("lastname") String lastname
    );

    /**
     * storeNameToLog and storeNameChildToLog share this path. The child form appends
     * studentfirstname and studentlastname after lastname.
     */
    @FormUrlEncoded
    @POST("setup/setup/parent_register/storeNameToLog")
    Call<JsonObject> storeNameToLog(@Field("support") String support,
                                    @Field("password") String password,
                                    @Field("type") String type,
                                    @Field("gender") String gender,
                                    @Field("email") String email,
                                    @Field("countrycode") String countrycode,
                                    @Field("mobileno") String mobileno,
                                    @Field("orgid") String orgid,
                                    @Field("Orgname") String Orgname,
                                    @Field("Districtid") String Districtid,
                                    @Field("Address") String Address,
                                    @Field("firstname") String firstname,
                                    @Field("lastname") String lastname
    );

    @FormUrlEncoded
    @POST("setup/setup/parent_register/storeNameToLog")
    Call<JsonObject> storeNameChildToLog(@Field("support") String support,
                                         @Field("password") String password,
                                         @Field("type") String type,
                                         @Field("gender") String gender,
                                         @Field("email") String email,
                                         @Field("countrycode") String countrycode,
                                         @Field("mobileno") String mobileno,
                                         @Field("orgid") String orgid,
                                         @Field("Orgname") String Orgname,
                                         @Field("Districtid") String Districtid,
                                         @Field("Address") String Address,
                                         @Field("firstname") String firstname,
                                         @Field("lastname") String lastname,
                                         @Field("studentfirstname") String studentfirstname,
                                         @Field("studentlastname") String studentlastname
    );

    /**
     * Five keys: studentid, support and three capitalised student keys.
     */
    @FormUrlEncoded
    @POST("setup/setup/parent_register/storeChildToLog")
    Call<JsonObject> storeChildToLog(@Field("studentid") String studentid,
                                     @Field("support") String support,
                                     @Field("Studentfirstname") String Studentfirstname,
                                     @Field("Studentlastname") String Studentlastname,
                                     @Field("Classid") String classid
    );

    /**
     * classid comes first, then the two phone keys shared with verifycode.
     */
    @FormUrlEncoded
    @POST("setup/setup/parent_register/verifyMobile")
    Call<JsonObject> verifymobile(@Field("classid") String classid,
                                  @Field("countrycode") String countrycode,
                                  @Field("mobileno") String mobileno
    );

    /**
     * verifycode and verifyCode differ in Java only by letter case and post to the same path. This
     * one sends code, countrycode and mobileno; the other sends only mobileno and code.
     */
    @FormUrlEncoded
    @POST("setup/setup/parent_register/verifyCode")
    Call<JsonObject> verifycode(@Field("code") String code,
                                @Field("countrycode") String countrycode,
                                @Field("mobileno") String mobileno
    );

    @FormUrlEncoded
    @POST("setup/setup/parent_register/verifyCode")
    Call<JsonObject> verifyCode(
            @Field("mobileno") String number,
            @Field("code") String code
    );

    /**
     * changeParentPassword, changePassowrd and changenewpassword reach three different paths with
     * different keys. This one sends oldpassword plus password with the phone keys. The student
     * form sends newpassword and oldpassword. The parent_register form sends password with the
     * phone keys.
     */
    @FormUrlEncoded
    @POST("setup/setup/user/changePassword")
    Call<JsonObject> changeParentPassword(
            @Field("countrycode") String countrycode,
            @Field("mobileno") String mobileno,
            @Field("oldpassword") String oldpassword,
            @Field("password") String password
    );

    /**
     * Parameterless GET on elearning/studentApp. cancelOrder later takes a giftrequestid.
     */
    @GET("elearning/studentApp/getOrderlist")
    Call<JsonObject> getMyOrder();

    /**
     * Parameterless GET. getCategoryProduct then posts the chosen categoryid.
     */
    @GET("elearning/studentApp/getGiftcategory")
    Call<JsonObject> getShopCategory();

    @FormUrlEncoded
    @POST("elearning/studentApp/getGiftproduct")
    Call<JsonObject> getCategoryProduct(@Field("categoryid") String categoryid
    );

    /**
     * The Java parameter pointInfo is sent as points. qty and date are caller-formatted text.
     */
    @FormUrlEncoded
    @POST("elearning/studentApp/buyproduct")
    Call<JsonObject> orderProduct(@Field("productid") String productId,
                                  @Field("points") String pointInfo,
                                  @Field("qty") String qty,
                                  @Field("date") String date
    );

    /**
     * Same points key as orderProduct, with giftrequestid identifying the order.
     */
    @FormUrlEncoded
    @POST("elearning/studentApp/cancelOrder")
    Call<JsonObject> cancelOrder(@Field("giftrequestid") String giftRequestId,
                                 @Field("points") String pointInfo
    );

    /**
     * practiceExamList and workSheetList share getPracticeList. The worksheet form adds type and
     * lowercase chapterid.
     */
    @FormUrlEncoded
    @POST("elearning/practice_exam/studentApi/getPracticeList")
    Call<JsonObject> practiceExamList(@Field("Time") String time,
                                      @Field("Duration") String duration,
                                      @Field("Subjectid") String subjectId
    );

    /**
     * opponentid is the only key naming the other player. classid and subjectid are lowercase.
     */
    @FormUrlEncoded
    @POST("elearning/practice_exam/studentApi/getChallengeQuestion")
    Call<JsonObject> getChallengeQuestion(@Field("classid") String classid,
                                          @Field("subjectid") String subjectId,
                                          @Field("opponentid") String opponentId
    );

    /**
     * getWorksheet posts to the same getPracticeExams path with these five keys plus limit.
     */
    @FormUrlEncoded
    @POST("elearning/practice_exam/studentApi/getPracticeExams")
    Call<JsonObject> getPracticeExam(@Field("practiceexammasterid") String practiceExamMasterId,
                                     @Field("Classid") String classid,
                                     @Field("Subjectid") String subjectId,
                                     @Field("Chapterid") String chapterId,
                                     @Field("Marks") String marks
    );

    /**
     * getMockupAnswerSheet uses the same path and key, plus ws.
     */
    @FormUrlEncoded
    @POST("elearning/practice_exam/studentApi/getAnswersheet")
    Call<JsonObject> getAnswerSheet(@Field("practiceexammasterid") String practiceExamMasterId
    );

    /**
     * The Java parameter opponentName is sent as name. mydistrict is the other key.
     */
    @FormUrlEncoded
    @POST("elearning/studentApp/getStudentList")
    Call<JsonObject> getOpponentList(@Field("mydistrict") String mydistrict,
                                     @Field("name") String opponentName
    );

    /**
     * submitChallenge and submitChallengeSecond share saveChallengequestionDetail but use distinct
     * keys: correctans, gametime, challengebysubmittedquizoptionid and challengebyfitbanswer here,
     * and the second set ends in second or uses challengeto. The side of the challenge is
     * expressed only by which method is called.
     */
    @FormUrlEncoded
    @POST("elearning/practice_exam/studentApi/saveChallengequestionDetail")
    Call<JsonObject> submitChallenge(@Field("challengemasterid") String challengeMasterId,
                                     @Field("correctans") String correctAnswer,
                                     @Field("gametime") String gameTime,
                                     @Field("quizid") String quizId,
                                     @Field("challengebysubmittedquizoptionid") String challengeBySubmittedQuizOptionId,
                                     @Field("challengebyfitbanswer") String challengeByFitBAnswer
    );

    /**
     * challengemasterid alone selects the challenge.
     */
    @FormUrlEncoded
    @POST("elearning/practice_exam/studentApi/playChallengeQuestion")
    Call<JsonObject> playChallenge(@Field("challengemasterid") String challengeMasterId
    );

    /**
     * The path begins with a slash, so it replaces the base URL's path instead of being appended.
     * With a base whose path is /a/b/, this request goes to
     * /api/elearning/studentApp/getPractiseQuestionView on the same host. getMockupQuestionAnswer
     * uses the same path with subjectid instead of logid.
     */
    @FormUrlEncoded
    @POST("/api/elearning/studentApp/getPractiseQuestionView")
    Call<JsonObject> loadMockupQuestionAnswer(@Field("logid") String logId
    );

    @FormUrlEncoded
    @POST("elearning/practice_exam/studentApi/saveChallengequestionDetail")
    Call<JsonObject> submitChallengeSecond(@Field("challengemasterid") String challengeMasterId,
                                           @Field("correctanssecond") String correctAnswer,
                                           @Field("gametimesecond") String gameTime,
                                           @Field("quizid") String quizId,
                                           @Field("challengetosubmittedquizoptionid") String challengeToSubmittedQuizOptionId,
                                           @Field("challengetofitbanswer") String challengeToFitBAnswer
    );

    /**
     * status is free text, sent with challengemasterid.
     */
    @FormUrlEncoded
    @POST("elearning/studentApp/submitchallengerequest")
    Call<JsonObject> responseChallengeRequest(@Field("status") String status,
                                              @Field("challengemasterid") String challengeMasterId
    );

    /**
     * Single homeworkmasterid key to the myhomework student path.
     */
    @FormUrlEncoded
    @POST("elearning/myhomework/studentApi/getStudentAnswers")
    Call<JsonObject> getStudentAnswers(@Field("homeworkmasterid") String homeworkMasterId
    );

    /**
     * next is text, so the caller passes the continuation value back.
     */
    @FormUrlEncoded
    @POST("elearning/myhomework/studentApi/getHomeworkList")
    Call<JsonObject> getsHomeworkList(@Field("next") String next
    );

    /**
     * qcategory is passed through as given.
     */
    @FormUrlEncoded
    @POST("elearning/myhomework/studentApi/getQuestions")
    Call<JsonObject> getQuestionstest(@Field("homeworkmasterid") String homeworkmasterid,
                                      @Field("qcategory") String qcategory
    );

    /**
     * answers is one pre-serialised string. Both homework ids travel with it.
     */
    @FormUrlEncoded
    @POST("elearning/myhomework/studentApi/submitHomework")
    Call<JsonObject> submitHomework(@Field("answers") String answers,
                                    @Field("homeworkmasterid") String homeworkmasterid,
                                    @Field("studenthomeworkmasterid") String studenthomeworkmasterid
    );

    /**
     * Capitalised keys including Sectionid, on the teacher routine path.
     */
    @FormUrlEncoded
    @POST("school/exam_routine/teacher_api/getExamRoutine")
    Call<JsonObject> getExamSubjectList(@Field("Classid") String classid,
                                        @Field("Examtypeid") String examtypeid,
                                        @Field("Sectionid") String sectionid
    );

    /**
     * Page is text, so marks are fetched page by page with "1", "2" and so on.
     */
    @FormUrlEncoded
    @POST("school/exam_result/teacher_api/record")
    Call<JsonObject> getMarksList(@Field("Classid") String classid,
                                  @Field("Sectionid") String sectionid,
                                  @Field("Subjectid") String subjectid,
                                  @Field("Examtypeid") String examtypeid,
                                  @Field("Page") String page
    );

    /**
     * Five capitalised keys identify one student's subject mark.
     */
    @FormUrlEncoded
    @POST("school/exam_result/teacher_api/getStudentMarkSubjectWise")
    Call<JsonObject> getStudentMark(@Field("Sectionid") String sectionid,
                                    @Field("Classid") String classid,
                                    @Field("Subjectid") String subjectid,
                                    @Field("Examtypeid") String examtypeid,
                                    @Field("Studentid") String studentid
    );

    /**
     * Theorymark and Practicalmark are strings, so a decimal or blank mark is sent exactly as the
     * caller has it. The Java parameter markId is sent as Markid.
     */
    @FormUrlEncoded
    @POST("school/exam_result/teacher_api/setStudentMarkSubjectWise")
    Call<JsonObject> setStudentMark(@Field("Sectionid") String sectionid,
                                    @Field("Classid") String classid,
                                    @Field("Subjectid") String subjectid,
                                    @Field("Examtypeid") String examtypeid,
                                    @Field("Studentid") String studentid,
                                    @Field("Theorymark") String theoryMark,
                                    @Field("Practicalmark") String practicalMark,
                                    @Field("Markid") String markId
    );

    /**
     * The four mark limits and Ispractical are strings. For a subject with no practical, the
     * caller decides whether to pass null, which drops the keys, or an empty or zero value, which
     * sends them.
     */
    @FormUrlEncoded
    @POST("school/exam_result/teacher_api/setFullPassMarkSubjectWise")
    Call<JsonObject> saveFullMark(@Field("Classid") String classid,
                                  @Field("Sectionid") String sectionid,
                                  @Field("Subjectid") String subjectid,
                                  @Field("Examtypeid") String examtypeid,
                                  @Field("Practicalfm") String practicalFM,
                                  @Field("Practicalpm") String practicalPM,
                                  @Field("Theoryfm") String theoryFM,
                                  @Field("Theorypm") String theoryPM,
                                  @Field("Ispractical") String ispractical
    );

    /**
     * saveHomeworkAssigned and saveHomework post to the same saveHomework path. This form sends
     * only the locating keys and ismanual; saveHomework carries the content fields and Masterid.
     */
    @FormUrlEncoded
    @POST("school/homework/teacher_api/saveHomework")
    Call<JsonObject> saveHomeworkAssigned(@Field("Classid") String classid,
                                          @Field("Sectionid") String sectionid,
                                          @Field("Subjectid") String subjectid,
                                          @Field("Homeworkdate") String homeworkdate,
                                          @Field("ismanual") String ismanual
    );

    /**
     * Homeworkfile carries a string, so file bytes never travel in this request; only the text the
     * caller puts in that key does.
     */
    @FormUrlEncoded
    @POST("school/homework/teacher_api/saveHomework")
    Call<JsonObject> saveHomework(@Field("Chapter") String chapter,
                                  @Field("Page") String Page,
                                  @Field("Homework") String Homework,
                                  @Field("Classid") String Classid,
                                  @Field("Sectionid") String Sectionid,
                                  @Field("Subjectid") String Subjectid,
                                  @Field("Homeworkdate") String Homeworkdate,
                                  @Field("Homeworksubmitdate") String Homeworksubmitdate,
                                  @Field("Homeworkfile") String homeworkFileUrl,
                                  @Field("Masterid") String Masterid
    );

    /**
     * Page is text, alongside the date and the class, section and subject keys.
     */
    @FormUrlEncoded
    @POST("school/attendance/teacher_api/getStudentAttendance")
    Call<JsonObject> getAttendanceStudentList(@Field("Attendancedate") String attendancedate,
                                              @Field("Classid") String classid,
                                              @Field("Sectionid") String sectionid,
                                              @Field("Subjectid") String subjectid,
                                              @Field("Page") String page
    );

    /**
     * Single Studentid key to the student-wise attendance path.
     */
    @FormUrlEncoded
    @POST("school/attendance/teacher_api/getStudentWiseAttendance")
    Call<JsonObject> getStudentAttendance(@Field("Studentid") String studentid
    );

    /**
     * The key is Attendacesave, spelled as written, and it carries all attendance entries in one
     * string.
     */
    @FormUrlEncoded
    @POST("school/attendance/teacher_api/save")
    Call<JsonObject> saveAttendance(@Field("Attendacesave") String data
    );

    /**
     * Nine string filters in one form. A null value drops its key, so filters that do not apply to
     * a given reportype can be left out by passing null.
     */
    @FormUrlEncoded
    @POST("school/dashboard/teacher_api/report")
    Call<JsonObject> getReports(@Field("reportype") String reportype,
                                @Field("duration") String duration,
                                @Field("startdate") String startdate,
                                @Field("examtypeid") String examtypeid,
                                @Field("ayear") String ayear,
                                @Field("month") String month,
                                @Field("enddate") String enddate,
                                @Field("year") String year,
                                @Field("datetype") String datetype
    );

    /**
     * type is the only key.
     */
    @FormUrlEncoded
    @POST("school/dashboard/teacher_api/getReportFilter")
    Call<JsonObject> getReportFilter(@Field("type") String type
    );

    /**
     * resetPassword sends newpassword and userid without the old password. changePassowrd below,
     * on the same student_api module, sends newpassword and oldpassword.
     */
    @FormUrlEncoded
    @POST("setup/setup/student_api/resetPassword")
    Call<JsonObject> resetPassword(@Field("newpassword") String password,
                                   @Field("userid") String userid
    );

    @FormUrlEncoded
    @POST("setup/setup/student_api/changePassword")
    Call<JsonObject> changePassowrd(@Field("newpassword") String newpassword,
                                    @Field("oldpassword") String oldpassword
    );

    @FormUrlEncoded
    @POST("setup/setup/parent_register/changePassword")
    Call<JsonObject> changenewpassword(@Field("password") String password,
                                       @Field("countrycode") String countrycode,
                                       @Field("mobileno") String mobileno
    );

    /**
     * Two keys, countrycode and mobileno, the same pair used across the parent_register calls.
     */
    @FormUrlEncoded
    @POST("setup/setup/student_api/logMobile")
    Call<JsonObject> logintrack(@Field("countrycode") String countrycode,
                                @Field("mobileno") String mobileno
    );

    /**
     * Vcount, Wtcount and Skip are strings, so a count of three travels as "3". This POST differs
     * from checkTeacherUpdates, which is a parameterless GET on the midas path.
     */
    @FormUrlEncoded
    @POST("setup/setup/student_api/checkUpdates")
    Call<JsonObject> checkUpdates(@Field("Vcount") String vcount,
                                  @Field("Wtcount") String wtcount,
                                  @Field("Username") String username,
                                  @Field("Studentcode") String Studentcode,
                                  @Field("Skip") String skip
    );

    /**
     * Eight keys with mixed case: classid, Subjectid, Chapterid, Filter, studentid, topicid,
     * curday and page. page and curday are caller-supplied strings.
     */
    @FormUrlEncoded
    @POST("elearning/teacherend/studentApi/getecademyquestion")
    Call<JsonObject> getLessonQuestions(@Field("classid") String classid,
                                        @Field("Subjectid") String subjectid,
                                        @Field("Chapterid") String chapterid,
                                        @Field("Filter") String filter,
                                        @Field("studentid") String studentid,
                                        @Field("topicid") String topicid,
                                        @Field("curday") String curday,
                                        @Field("page") String page
    );

    /**
     * Three lowercase keys to getdaysfordiscussion. getLessonQuestions and getDiscussionQuestions
     * take a curday key.
     */
    @FormUrlEncoded
    @POST("elearning/teacherend/studentApi/getdaysfordiscussion")
    Call<JsonObject> getDiscussionFilterDays(@Field("classid") String classid,
                                             @Field("subjectid") String subjectid,
                                             @Field("chapterid") String chapterid
    );

    /**
     * The key is questionsofstudentid, without the s after students that the other forum keys
     * have. status, day and source are free text.
     */
    @FormUrlEncoded
    @POST("elearning/teacherend/studentApi/setdiscussionlog")
    Call<JsonObject> setDiscussionLog(@Field("classid") String classid,
                                      @Field("subjectid") String subjectid,
                                      @Field("chapterid") String chapterid,
                                      @Field("questionsofstudentid") String questionsOfStudentId,
                                      @Field("status") String status,
                                      @Field("topicid") String topicId,
                                      @Field("day") String day,
                                      @Field("source") String source
    );

    /**
     * Three lowercase keys to the teacherend notice path.
     */
    @FormUrlEncoded
    @POST("elearning/teacherend/studentApi/getNotice")
    Call<JsonObject> getNotice(@Field("orgid") String orgid,
                               @Field("classid") String classId,
                               @Field("sectionid") String sectionId
    );

    /**
     * Same path and keys as getTeacherMessage, so both build the same request.
     */
    @FormUrlEncoded
    @POST("setup/messenger/messageList")
    Call<JsonObject> getMessage(@Field("channelid") String channelid,
                                @Field("page") String page
    );

    @GET
    Call<JsonObject> updateURL(@Url String url);

    /**
     * image is sent as a form string. If the caller passes Base64, its + / and = characters are
     * percent-encoded as %2B, %2F and %3D, which a form decoder restores.
     */
    @FormUrlEncoded
    @POST("setup/setup/user/uploadImage")
    Call<JsonObject> parentProfilePhotoSave(@Field("image") String image
    );

    /**
     * Thirteen lowercase keys. A null drops its key, so a partial update can omit unchanged values
     * only if the server accepts missing keys.
     */
    @FormUrlEncoded
    @POST("setup/setup/user/updateProfile")
    Call<JsonObject> parentProfileSave(@Field("fname") String fname,
                                       @Field("lname") String lname,
                                       @Field("username") String username,
                                       @Field("orgname") String orgname,
                                       @Field("districtid") String districtid,
                                       @Field("address") String address,
                                       @Field("classid") String classid,
                                       @Field("countrycode") String countrycode,
                                       @Field("mobileno") String mobileno,
                                       @Field("dob") String dob,
                                       @Field("gender") String gender,
                                       @Field("email") String email,
                                       @Field("bloodgroup") String bloodgroup
    );

    /**
     * uploadImage and uploadStudentPhoto both send the image as a form string. This one adds
     * childuserid and orgid; the other sends studentid.
     */
    @FormUrlEncoded
    @POST("setup/setup/student_api/updateImage")
    Call<JsonObject> uploadImage(@Field("childuserid") String childuserid,
                                 @Field("orgid") String orgid,
                                 @Field("image") String image
    );

    @FormUrlEncoded
    @POST("school/commonApp/updateStudentImage")
    Call<JsonObject> uploadStudentPhoto(@Field("studentid") String studentid,
                                        @Field("image") String image
    );

    /**
     * Studentcode is capitalised and classcode is lowercase. updateSchoolWithClassCode sends
     * classcode alone to updateorg.
     */
    @FormUrlEncoded
    @POST("setup/setup/student_api/updateClassCode")
    Call<JsonObject> updateClassCode(@Field("Studentcode") String studentcode,
                                     @Field("classcode") String classcode
    );

    @FormUrlEncoded
    @POST("setup/setup/student_api/updateorg")
    Call<JsonObject> updateSchoolWithClassCode(@Field("classcode") String classcode
    );

    /**
     * districtid is the only key, as from a getDistrict reply.
     */
    @FormUrlEncoded
    @POST("setup/setup/student_register/getVdc")
    Call<JsonObject> getVdc(@Field("districtid") String districtid);

    /**
     * Single capitalised Orgid key.
     */
    @FormUrlEncoded
    @POST("setup/setup/student_register/getClassList")
    Call<JsonObject> getClassList(@Field("Orgid") String orgid);

    /**
     * Fourteen keys. Guardian and student data go in one request, and the reply is parsed into
     * LoginResponse<UserDetails>, the same wrapper loginUser uses.
     */
    @FormUrlEncoded
    @POST("setup/setup/student_api/createUser")
    Call<LoginResponse<UserDetails>> createUser(@Field("Guardianfirstname") String Guardianfirstname,
                                                @Field("Guardianlastname") String Guardianlastname,
                                                @Field("Guardianmobileno") String Guardianmobileno,
                                                @Field("Guardianrelation") String Guardianrelation,
                                                @Field("fname") String fname,
                                                @Field("lname") String lname,
                                                @Field("dob") String dob,
                                                @Field("gender") String gender,
                                                @Field("Studentcode") String studentCode,
                                                @Field("Classcode") String classCode,
                                                @Field("Orgid") String orgId,
                                                @Field("Orgname") String orgName,
                                                @Field("Username") String username,
                                                @Field("Password") String password
    );

    /**
     * Two capitalised keys. The reply uses the UserDetails wrapper.
     */
    @FormUrlEncoded
    @POST("setup/setup/student_api/verifyStudent")
    Call<LoginResponse<UserDetails>> verifyStudent(@Field("Studentcode") String studentCode,
                                                   @Field("Classcode") String classcode
    );

    /**
     * The path starts with api/ but no slash, so it is appended to the base URL's path like the
     * other relative paths. Only the leading-slash paths replace the base path.
     */
    @FormUrlEncoded
    @POST("api/setup/setup/student_api/createUser")
    Call<LoginResponse<UserDetails>> newRegister(@Field("Type") String type,
                                                 @Field("Username") String username,
                                                 @Field("Guardianfirstname") String fname,
                                                 @Field("Guardianmobileno") String phone,
                                                 @Field("Sname") String childname,
                                                 @Field("Classid") String classid,
                                                 @Field("Password") String password
    );

    /**
     * Username and Password are capitalised and supportid is lowercase. The reply uses the same
     * wrapper as createUser.
     */
    @FormUrlEncoded
    @POST("setup/setup/student_api/login")
    Call<LoginResponse<UserDetails>> loginUser(@Field("Username") String username,
                                               @Field("Password") String password,
                                               @Field("supportid") String supportid
    );

    /**
     * Seventeen-argument updateProfile with parentuserid first. The eighteen-argument overload
     * drops parentuserid and appends schooldistrictid and schooladdress, and updateAddress posts
     * six address keys to this same path. The field set reaching the server depends only on the
     * method and the arity chosen.
     */
    @FormUrlEncoded
    @POST("setup/setup/student_api/updateProfile")
    Call<LoginResponse<UserDetails>> updateProfile(@Field("parentuserid") String parentuserid,
                                                   @Field("childuserid") String childuserid,
                                                   @Field("studentcode") String studentcode,
                                                   @Field("fname") String fname,
                                                   @Field("lname") String lname,
                                                   @Field("username") String username,
                                                   @Field("orgname") String orgname,
                                                   @Field("districtid") String districtid,
                                                   @Field("address") String address,
                                                   @Field("classid") String classid,
                                                   @Field("countrycode") String countrycode,
                                                   @Field("mobileno") String mobileno,
                                                   @Field("dob") String dob,
                                                   @Field("gender") String gender,
                                                   @Field("email") String email,
                                                   @Field("bloodgroup") String bloodgroup,
                                                   @Field("orgid") String orgid
    );

    @FormUrlEncoded
    @POST("setup/setup/student_api/updateProfile")
    Call<LoginResponse<UserDetails>> updateProfile(@Field("childuserid") String childuserid,
                                                   @Field("studentcode") String studentcode,
                                                   @Field("fname") String fname,
                                                   @Field("lname") String lname,
                                                   @Field("username") String username,
                                                   @Field("orgname") String orgname,
                                                   @Field("districtid") String districtid,
                                                   @Field("address") String address,
                                                   @Field("classid") String classid,
                                                   @Field("countrycode") String countrycode,
                                                   @Field("mobileno") String mobileno,
                                                   @Field("dob") String dob,
                                                   @Field("gender") String gender,
                                                   @Field("email") String email,
                                                   @Field("bloodgroup") String bloodgroup,
                                                   @Field("orgid") String orgid,
                                                   @Field("schooldistrictid") String schooldistrictid,
                                                   @Field("schooladdress") String schooladdress
    );

    @FormUrlEncoded
    @POST("setup/setup/student_api/updateProfile")
    Call<LoginResponse<UserDetails>> updateAddress(@Field("parentuserid") String parentuserid,
                                                   @Field("childuserid") String childuserid,
                                                   @Field("districtid") String districtid,
                                                   @Field("vdcid") String vdcid,
                                                   @Field("ward") String ward,
                                                   @Field("address") String address
    );

    /**
     * accept_tc has no module prefix, so it resolves directly under the base URL's path.
     */
    @GET("accept_tc")
    Call<JsonObject> termsCondition();

    /**
     * duration is text, so its unit is whatever the caller formats. actiontype and event are free
     * text.
     */
    @FormUrlEncoded
    @POST("elearning/progress/trackProgress")
    Call<JsonObject> trackProgress(@Field("chapterid") String chapterid,
                                   @Field("subjectid") String subjectid,
                                   @Field("duration") String duration,
                                   @Field("actiontype") String actiontype,
                                   @Field("event") String event
    );

    /**
     * Three keys: event, videoid and videotitle. A title containing & is percent-encoded.
     */
    @FormUrlEncoded
    @POST("school/studentApp/trackliveclass")
    Call<JsonObject> keepVideoTrack(@Field("event") String event,
                                    @Field("videoid") String videoid,
                                    @Field("videotitle") String videotitle
    );

    /**
     * keepTrack and keepSignUpTrack both send eventfrom, event and data. This one adds subject,
     * chapter, topic and step keys and posts to trackleads.
     */
    @FormUrlEncoded
    @POST("school/studentApp/trackleads")
    Call<JsonObject> keepTrack(@Field("eventfrom") String eventfrom,
                               @Field("event") String event,
                               @Field("data") String dataToSave,
                               @Field("subjectid") String subjectId,
                               @Field("chapterid") String chapterId,
                               @Field("topicid") String topicId,
                               @Field("step") String step
    );

    @FormUrlEncoded
    @POST("setup/setup/student_api/setTempUserEmail")
    Call<JsonObject> setUserEmail(@Field("useremail") String email
    );

    /**
     * Thirteen keys that mix parent and student identity: dob and gender sit beside studentdob and
     * studentgender. wardno and vdcid use the same names as in setStudentVdc.
     */
    @FormUrlEncoded
    @POST("setup/setup/student_api/setKycDetails")
    Call<JsonObject> setKycDetails(@Field("studentfirstname") String studentfirstname,
                                   @Field("studentlastname") String studentlastname,
                                   @Field("gender") String gender,
                                   @Field("dob") String dob,
                                   @Field("email") String email,
                                   @Field("firstname") String firstname,
                                   @Field("lastname") String lastname,
                                   @Field("studentdob") String studentdob,
                                   @Field("studentgender") String studentgender,
                                   @Field("mobileno") String mobileno,
                                   @Field("districtid") String districtid,
                                   @Field("wardno") String wardno,
                                   @Field("vdcid") String vdcid
    );

    @FormUrlEncoded
    @POST("elearning/practice_exam/studentApi/getPracticeList")
    Call<JsonObject> workSheetList(@Field("Time") String time,
                                   @Field("Duration") String duration,
                                   @Field("Subjectid") String subject,
                                   @Field("type") String type,
                                   @Field("chapterid") String chapterId
    );

    /**
     * Leading-slash path like loadMockupQuestionAnswer, so it ignores the base path. subjectid is
     * the only key.
     */
    @FormUrlEncoded
    @POST("/api/elearning/studentApp/getPractiseQuestion_Log")
    Call<JsonObject> getMockupTestList(@Field("subjectid") String subjectId
    );

    @FormUrlEncoded
    @POST("/api/elearning/studentApp/getPractiseQuestionView")
    Call<JsonObject> getMockupQuestionAnswer(@Field("subjectid") String subjectId
    );

    /**
     * ws is the only difference from getAnswerSheet on the same path. A null ws makes the two
     * requests identical.
     */
    @FormUrlEncoded
    @POST("elearning/practice_exam/studentApi/getAnswersheet")
    Call<JsonObject> getMockupAnswerSheet(@Field("practiceexammasterid") String examId,
                                          @Field("ws") String ws
    );

    /**
     * Overloads getStudentList with source, page, classid and sectionid, which posts to
     * school/commonApp/getStudent. This two-argument form goes to the myhomework teacher path.
     */
    @FormUrlEncoded
    @POST("elearning/myhomework/teacherApi/getStudentList")
    Call<JsonObject> getStudentList(@Field("next") String next,
                                    @Field("homeworkmasterid") String homeworkMasterId
    );

    /**
     * Single homeworkmasterid key.
     */
    @FormUrlEncoded
    @POST("elearning/myhomework/teacherApi/getHomeworkView")
    Call<JsonObject> getHomeworkView(@Field("homeworkmasterid") String homeworkMasterId
    );

    /**
     * next and studenthomeworkmasterid are both text.
     */
    @FormUrlEncoded
    @POST("elearning/myhomework/teacherApi/getViewReport")
    Call<JsonObject> getViewReport(@Field("next") String next,
                                   @Field("studenthomeworkmasterid") String studenthomeworkmasterid
    );

    /**
     * next leads the body, then lowercase classid, subjectid and chapterid.
     */
    @FormUrlEncoded
    @POST("elearning/myhomework/teacherApi/getNewHomework")
    Call<JsonObject> getNewHomework(@Field("next") String next,
                                    @Field("classid") String classid,
                                    @Field("subjectid") String subjectid,
                                    @Field("chapterid") String chapterid
    );

    /**
     * Same Java name as the two-argument school homework report call. Passing only next selects
     * this elearning path.
     */
    @FormUrlEncoded
    @POST("elearning/myhomework/teacherApi/getHomeworkList")
    Call<JsonObject> getHomeworkList(@Field("next") String next
    );

    /**
     * studentuserid and homeworkmasterid, both lowercase.
     */
    @FormUrlEncoded
    @POST("elearning/myhomework/teacherApi/reassignHomework")
    Call<JsonObject> reassignHomework(@Field("studentuserid") String studentuserid,
                                      @Field("homeworkmasterid") String homeworkmasterid
    );

    /**
     * question is one string, so multiple questions are serialised by the caller.
     */
    @FormUrlEncoded
    @POST("elearning/myhomework/teacherApi/createHomework")
    Call<JsonObject> createHomework(@Field("question") String question,
                                    @Field("title") String title,
                                    @Field("classid") String classid,
                                    @Field("subjectid") String subjectid,
                                    @Field("chapterid") String chapterid
    );

    /**
     * userid is a single key, not a repeated bracketed key like the ones syncPointActivityLog
     * uses. The two dates are caller-formatted text.
     */
    @FormUrlEncoded
    @POST("elearning/myhomework/teacherApi/assignHomework")
    Call<JsonObject> assignHomework(@Field("startdate") String startdate,
                                    @Field("enddate") String enddate,
                                    @Field("homeworkmasterid") String homeworkmasterid,
                                    @Field("userid") String userid
    );

    /**
     * createMCQ and createTrueFalse share saveQuiz. Here Option carries all choices in one String
     * part, while the true/false form sends Iscorrect instead.
     */
    @Multipart
    @POST("elearning/myhomework/teacherApi/saveQuiz")
    Call<JsonObject> createMCQ(@Part("Quiztype") String quiztype,
                               @Part("Question") String question,
                               @Part("Option") String options,
                               @Part("Reason") String reason,
                               @Part("Classid") String classid,
                               @Part("Chapterid") String chapterid,
                               @Part("Subjectid") String subjectid,
                               @Part MultipartBody.Part file
    );

    @Multipart
    @POST("elearning/myhomework/teacherApi/saveQuiz")
    Call<JsonObject> createTrueFalse(@Part("Quiztype") String quiztype,
                                     @Part("Question") String question,
                                     @Part("Iscorrect") String iscorrect,
                                     @Part("Reason") String reason,
                                     @Part("Classid") String classid,
                                     @Part("Chapterid") String chapterid,
                                     @Part("Subjectid") String subjectid,
                                     @Part MultipartBody.Part file
    );

    /**
     * All text parts are RequestBody values, so the caller controls each part's media type. The
     * Java parameter id is sent as answerstoquestionsid and questionid as questionsofstudentsid.
     */
    @Multipart
    @POST("elearning/teacherend/studentApi/addAnswer")
    Call<JsonObject> addDiscussionComment(@Part("answerstoquestionsid") RequestBody id,
                                          @Part("questionsofstudentsid") RequestBody questionid,
                                          @Part("answertext") RequestBody answertext,
                                          @Part("mediatype") RequestBody mediatype,
                                          @Part("qtype") RequestBody qtype,
                                          @Part("staffid") RequestBody staffid,
                                          @Part("usertype") RequestBody usertype,
                                          @Part("attachmenttitle") RequestBody attachmenttitle,
                                          @Part MultipartBody.Part file
    );

    /**
     * The file parameter comes first, so the file part precedes the text parts in the multipart
     * body. A null file is skipped, and the six text parts follow as given.
     */
    @Multipart
    @POST("elearning/teacherend/studentApi/replycomment")
    Call<JsonObject> addDiscussionReply(@Part MultipartBody.Part file,
                                        @Part("attachmenttitle") RequestBody attachmenttitle,
                                        @Part("commentby") RequestBody commentby,
                                        @Part("commentbyid") RequestBody commentbyid,
                                        @Part("comment") RequestBody comment,
                                        @Part("questionid") RequestBody questionid,
                                        @Part("mediatype") RequestBody mediatype
    );

    /**
     * isparent is boxed: null omits it, otherwise it goes out as "true" or "false". This form
     * reaches the forum addAnswer, which is separate from the teacherend addAnswer used by
     * addDiscussionComment.
     */
    @FormUrlEncoded
    @POST("elearning/forum/studentApi/addAnswer")
    Call<JsonObject> addAnswer(@Field("answerstoquestionsid") String answerstoquestionsid,
                               @Field("questionsofstudentsid") String questionsofstudentsid,
                               @Field("answertext") String answertext,
                               @Field("isparent") Boolean isparent
    );

    /**
     * All six values are strings, including isactive, so a flag is sent as whatever text the
     * caller chooses.
     */
    @FormUrlEncoded
    @POST("school/events/school_api/addEvent")
    Call<JsonObject> addCalenderEvents(@Field("type") String type,
                                       @Field("isactive") String isactive,
                                       @Field("eventid") String eventid,
                                       @Field("eventdatead") String eventdatead,
                                       @Field("eventtitle") String eventtitle,
                                       @Field("eventdescription") String eventdescription
    );

    /**
     * isparent is boxed, as in addAnswer and likeQuestion.
     */
    @FormUrlEncoded
    @POST("elearning/forum/studentApi/bookmark")
    Call<JsonObject> bookmarkQuestion(@Field("questionsofstudentsid") String questionsofstudentsid,
                                      @Field("isparent") Boolean isparent
    );

    /**
     * Single lowercase chapterid key to checkFeatureStatus.
     */
    @FormUrlEncoded
    @POST("school/studentAppV2/checkFeatureStatus")
    Call<JsonObject> checkContentAvailable(@Field("chapterid") String chapterid
    );

    /**
     * sessionid alone, as in getLessonProgress.
     */
    @FormUrlEncoded
    @POST("elearning/teacherend/studentApi/getquizstatus")
    Call<JsonObject> checkIfQnEComplete(@Field("sessionid") String sessionid
    );

    /**
     * Leading slash and no fields: the POST goes to /api/... on the base host with an empty body,
     * as updateReferenceStatus does.
     */
    @POST("/api/elearning/practice_exam/studentApi/checkreference_status")
    Call<JsonObject> checkReferenceStatus();

    /**
     * Five lowercase keys. submitTeacherRating later adds teacherid, teachersessionid and rating
     * to the same set.
     */
    @FormUrlEncoded
    @POST("elearning/teacherend/studentApi/checkteacherrating")
    Call<JsonObject> checkTeacherRating(@Field("classid") String classid,
                                        @Field("subjectid") String subjectid,
                                        @Field("chapterid") String chapterid,
                                        @Field("sectionid") String sectionid,
                                        @Field("studentid") String studentid
    );

    /**
     * support, phone keys and names. The same set appears in the registration log calls.
     */
    @FormUrlEncoded
    @POST("setup/setup/student_register/checkParentStatus")
    Call<JsonObject> checkparent(@Field("support") String support,
                                 @Field("countrycode") String countrycode,
                                 @Field("mobileno") String mobileno,
                                 @Field("firstname") String firstname,
                                 @Field("lastname") String lastname
    );

    /**
     * countryCode and getCountry are both parameterless GETs on student_register, going to
     * getCountryList and getCountry respectively.
     */
    @GET("setup/setup/student_register/getCountryList")
    Call<JsonObject> countryCode();

    /**
     * studentcode is lowercase here, while updateClassCode sends Studentcode.
     */
    @FormUrlEncoded
    @POST("setup/setup/student_api/removeChild")
    Call<JsonObject> deleteChild(@Field("studentcode") String studentcode
    );

    /**
     * Forum deleteQuestion. myClassDeleteQuestion sends the same key to a teacherend path.
     */
    @FormUrlEncoded
    @POST("elearning/forum/studentApi/deleteQuestion")
    Call<JsonObject> deleteQuestion(@Field("questionsofstudentsid") String questionsofstudentsid
    );

    /**
     * Two ids, answer first, to the forum deleteAnswer path.
     */
    @FormUrlEncoded
    @POST("elearning/forum/studentApi/deleteAnswer")
    Call<JsonObject> deleteans(@Field("answerstoquestionsid") String answerstoquestionsid,
                               @Field("questionsofstudentsid") String questionsofstudentsid
    );

    /**
     * start is sent as text, so numeric offsets are formatted by the caller.
     */
    @FormUrlEncoded
    @POST("elearning/forum/studentApi/getOnlineQuestions")
    Call<JsonObject> downloadForumQuestions(@Field("Subjectid") String subjectid,
                                            @Field("start") String start
    );

    /**
     * startdate and enddate are caller-formatted strings. eclassUsageStudentList reuses both with
     * classid and Page.
     */
    @FormUrlEncoded
    @POST("school/report/teacher_api/getClassList")
    Call<JsonObject> eclassUsageClassList(@Field("startdate") String startdate,
                                          @Field("enddate") String enddate
    );

    /**
     * Page is capitalised, and the other three keys are lowercase.
     */
    @FormUrlEncoded
    @POST("school/report/teacher_api/GetusesDetail")
    Call<JsonObject> eclassUsageStudentList(@Field("classid") String classid,
                                            @Field("startdate") String startdate,
                                            @Field("enddate") String enddate,
                                            @Field("Page") String page
    );

    /**
     * getAllVideoList and both getVideoList overloads post to getVideoTutorial with different
     * keys. This one sends classid and subjectid, the two-argument form sends Chapterid, and the
     * four-argument form sends questionsofstudentsid with Chaptertopicid.
     */
    @FormUrlEncoded
    @POST("elearning/tutorialvideo/studentApi/getVideoTutorial")
    Call<JsonObject> getAllVideoList(@Field("classid") String classid,
                                     @Field("subjectid") String subjectid,
                                     @Field("Type") String type
    );

    /**
     * Viewtype is capitalised and classid is lowercase.
     */
    @FormUrlEncoded
    @POST("elearning/progress/getOverallPerformance")
    Call<JsonObject> getAnalysis(@Field("classid") String classid,
                                 @Field("Viewtype") String viewtype
    );

    /**
     * Nine filter keys, with Sectionid the only capitalised one.
     */
    @FormUrlEncoded
    @POST("school/dashboard/teacher_api/getAttendanceDetail")
    Call<JsonObject> getAttendanceDetail(@Field("Sectionid") String sectionid,
                                         @Field("startdate") String startdate,
                                         @Field("enddate") String enddate,
                                         @Field("duration") String duration,
                                         @Field("year") String year,
                                         @Field("month") String month,
                                         @Field("classid") String classid,
                                         @Field("sortby") String sortby,
                                         @Field("datetype") String datetype
    );

    /**
     * Parameterless GET on the retailer module. shopList posts to the same module.
     */
    @GET("school/retailer/getBankPartners")
    Call<JsonObject> getBankList();

    /**
     * ayear, classid and month as text.
     */
    @FormUrlEncoded
    @POST("school/dashboard/teacher_api/getBillDetail")
    Call<JsonObject> getBillDetail(@Field("ayear") String ayear,
                                   @Field("classid") String classid,
                                   @Field("month") String month
    );

    /**
     * Empty-body POST, the same shape as getMonthList.
     */
    @POST("elearning/studentApp/getChallengeList")
    Call<JsonObject> getChallengeList();

    /**
     * GET on the same path that classList posts orgid and source to. The HTTP method and the
     * presence of a body are the only differences.
     */
    @GET("school/commonApp/getClassWithSection")
    Call<JsonObject> getClassListForTeacher();

    /**
     * getDateList posts Report, while getDatesList is a GET on the same path with no parameters.
     */
    @FormUrlEncoded
    @POST("school/commonApp/getAdDateToBsDate")
    Call<JsonObject> getDateList(@Field("Report") String report
    );

    @GET("school/commonApp/getAdDateToBsDate")
    Call<JsonObject> getDatesList();

    /**
     * Six keys with mixed case: Duration, Time and Source are capitalised, the rest lowercase.
     */
    @FormUrlEncoded
    @POST("elearning/teacherend/studentApi/getAnswers")
    Call<JsonObject> getDiscussionComments(@Field("questionsofstudentsid") String questionsofstudentsid,
                                           @Field("studentid") String studentid,
                                           @Field("Duration") String duration,
                                           @Field("Time") String time,
                                           @Field("Source") String source,
                                           @Field("type") String type
    );

    /**
     * Seven keys. curday and lastdate are text supplied by the caller.
     */
    @FormUrlEncoded
    @POST("elearning/teacherend/studentApi/getQuestion")
    Call<JsonObject> getDiscussionQuestions(@Field("Subjectid") String subjectid,
                                            @Field("Chapterid") String chapterid,
                                            @Field("Filter") String filter,
                                            @Field("qid") String qid,
                                            @Field("lastdate") String lastdate,
                                            @Field("studentid") String studentid,
                                            @Field("curday") String curday
    );

    /**
     * This path is an absolute URL, so Retrofit sends this request to that host and ignores the
     * base URL. The date segment is the day the caller asks for, as in 2018-12-26.
     */
    @GET("http://forecast.example:4001/ifcmodule/get_daily_weather_information/forecast/np/{date}/")
    Call<JsonObject> getForecast(@Path("date") String date);

    /**
     * Six lowercase keys including qid and source.
     */
    @FormUrlEncoded
    @POST("elearning/teacherend/studentApi/checkquestionstatus")
    Call<JsonObject> getLessonQuestionStatus(@Field("classid") String classid,
                                             @Field("subjectid") String subjectid,
                                             @Field("chapterid") String chapterid,
                                             @Field("studentid") String studentid,
                                             @Field("qid") String qid,
                                             @Field("source") String source
    );

    /**
     * The online exam calls have nested key sets. getMyClassExamSchedule sends studentid, classid
     * and sectionid. This call adds exam_id, getMyClassOnlineExamQuestion adds exam_groupid, and
     * saveAnswerAndNext adds the question keys and the two booleans.
     */
    @FormUrlEncoded
    @POST("elearning/onlineexam/studentapi/get_exam_groupinfo")
    Call<JsonObject> getMyClassExamGroup(@Field("exam_id") String exam_id,
                                         @Field("studentid") String studentid,
                                         @Field("classid") String classid,
                                         @Field("sectionid") String sectionid
    );

    /**
     * The smallest of the nested online exam key sets.
     */
    @FormUrlEncoded
    @POST("elearning/onlineexam/studentapi/get_current_exam")
    Call<JsonObject> getMyClassExamSchedule(@Field("studentid") String studentid,
                                            @Field("classid") String classid,
                                            @Field("sectionid") String sectionid
    );

    /**
     * Five keys: exam_id, the three student keys and exam_groupid.
     */
    @FormUrlEncoded
    @POST("elearning/onlineexam/studentapi/get_question_info")
    Call<JsonObject> getMyClassOnlineExamQuestion(@Field("exam_id") String exam_id,
                                                  @Field("studentid") String studentid,
                                                  @Field("classid") String classid,
                                                  @Field("sectionid") String sectionid,
                                                  @Field("exam_groupid") String exam_groupid
    );

    /**
     * packageid and packagecategory as text.
     */
    @FormUrlEncoded
    @POST("elearning/packages/getPackageRates")
    Call<JsonObject> getPackageRate(@Field("packageid") String packageid,
                                    @Field("packagecategory") String packagecategory
    );

    /**
     * Single classid key. getAnalysis adds Viewtype on a neighbouring path.
     */
    @FormUrlEncoded
    @POST("elearning/progress/getOverallProgress")
    Call<JsonObject> getPerformance(@Field("classid") String classid
    );

    /**
     * GET on the report path that getReports posts nine filters to.
     */
    @GET("school/dashboard/teacher_api/report")
    Call<JsonObject> getPrincipalReport();

    /**
     * type is the only key.
     */
    @FormUrlEncoded
    @POST("school/studentApp/offlinePHF")
    Call<JsonObject> getProfileAndOther(@Field("type") String type
    );

    /**
     * searchquery is typed text and is form-encoded.
     */
    @FormUrlEncoded
    @POST("elearning/forum/studentApi/getSuggestions")
    Call<JsonObject> getQuestionSuggestions(@Field("classid") String classid,
                                            @Field("subjectid") String subjectid,
                                            @Field("chapterid") String chapterid,
                                            @Field("searchquery") String searchquery
    );

    /**
     * Same two keys as getBills.
     */
    @FormUrlEncoded
    @POST("school/billing/guardian_api/getReceipts")
    Call<JsonObject> getReceipts(@Field("userid") String userid,
                                 @Field("ayearid") String ayearid
    );

    /**
     * type alone selects the dashboard variant.
     */
    @FormUrlEncoded
    @POST("school/dashboard/teacher_api/schooldashboard")
    Call<JsonObject> getSchoolDashboard(@Field("type") String type
    );

    /**
     * Three lowercase keys to getperformance.
     */
    @FormUrlEncoded
    @POST("elearning/teacherend/studentApi/getperformance")
    Call<JsonObject> getSpecificPerformance(@Field("classid") String classid,
                                            @Field("subjectid") String subjectid,
                                            @Field("chapterid") String chapterid
    );

    /**
     * Single Studentid key.
     */
    @FormUrlEncoded
    @POST("school/commonApp/getStudentProfile")
    Call<JsonObject> getStudentDetail(@Field("Studentid") String studentid
    );

    /**
     * Four capitalised keys. The two-argument getStudentList overload targets the myhomework path.
     */
    @FormUrlEncoded
    @POST("school/commonApp/getStudent")
    Call<JsonObject> getStudentList(@Field("Source") String source,
                                    @Field("Page") String page,
                                    @Field("Classid") String classid,
                                    @Field("Sectionid") String sectionid
    );

    /**
     * getSubject and getSubjectList both post to school/commonApp/getSubject. This one adds
     * lowercase source and orgid before Classid.
     */
    @FormUrlEncoded
    @POST("school/commonApp/getSubject")
    Call<JsonObject> getSubject(@Field("source") String source,
                                @Field("orgid") String orgid,
                                @Field("Classid") String classid
    );

    @FormUrlEncoded
    @POST("school/commonApp/getSubject")
    Call<JsonObject> getSubjectList(@Field("Classid") String classid
    );

    /**
     * packagecategory as in getPackageRate and getTelecomPackages.
     */
    @FormUrlEncoded
    @POST("elearning/packages/getPackages")
    Call<JsonObject> getSubjectPackage(@Field("classid") String classid,
                                       @Field("packagecategory") String packagecategory
    );

    /**
     * Parameterless GET on commonApp.
     */
    @GET("school/commonApp/getTeacherEclass")
    Call<JsonObject> getTeacherClassList();

    /**
     * Page alone.
     */
    @FormUrlEncoded
    @POST("school/profile/school_api/getTeacher")
    Call<JsonObject> getTeacherList(@Field("Page") String page
    );

    /**
     * answerbyid alone.
     */
    @FormUrlEncoded
    @POST("elearning/forum/studentApi/getTeacherProfile")
    Call<JsonObject> getTeacherProfile(@Field("answerbyid") String answerbyid
    );

    /**
     * Classid is capitalised here, while getSubjectPackage uses lowercase classid.
     */
    @FormUrlEncoded
    @POST("elearning/packages/getTelecomPackages")
    Call<JsonObject> getTelecomPackages(@Field("Classid") String classid,
                                        @Field("packagecategory") String packagecategory
    );

    @FormUrlEncoded
    @POST("elearning/tutorialvideo/studentApi/getVideoTutorial")
    Call<JsonObject> getVideoList(@Field("Chapterid") String chapterid,
                                  @Field("Type") String type
    );

    @FormUrlEncoded
    @POST("elearning/tutorialvideo/studentApi/getVideoTutorial")
    Call<JsonObject> getVideoList(@Field("questionsofstudentsid") String questionsofstudentsid,
                                  @Field("Chaptertopicid") String chaptertopicid,
                                  @Field("Chapterid") String chapterid,
                                  @Field("Type") String type
    );

    @FormUrlEncoded
    @POST("elearning/practice_exam/studentApi/getPracticeExams")
    Call<JsonObject> getWorksheet(@Field("practiceexammasterid") String practiceExamMasterId,
                                  @Field("Classid") String classid,
                                  @Field("Subjectid") String subjectId,
                                  @Field("Chapterid") String chapterId,
                                  @Field("Marks") String marks,
                                  @Field("limit") String limit
    );

    /**
     * Source and Chapterid. saveresource posts to the same teacherresource module.
     */
    @FormUrlEncoded
    @POST("school/teacherresource/teacher_api/getresource")
    Call<JsonObject> getresource(@Field("Source") String source,
                                 @Field("Chapterid") String chapterid
    );

    /**
     * likes/answer sits under the forum likes path that likeQuestion uses. This form sends
     * answerstoquestionsid with no isparent.
     */
    @FormUrlEncoded
    @POST("elearning/forum/studentApi/likes/answer")
    Call<JsonObject> likeAnswer(@Field("answerstoquestionsid") String answerstoquestionsid
    );

    /**
     * isparent is boxed: null drops it.
     */
    @FormUrlEncoded
    @POST("elearning/forum/studentApi/likes")
    Call<JsonObject> likeQuestion(@Field("questionsofstudentsid") String questionsofstudentsid,
                                  @Field("isparent") Boolean isparent
    );

    /**
     * Despite the name, this sends only username to parent_register/getUserMobileno. No password
     * travels here.
     */
    @FormUrlEncoded
    @POST("setup/setup/parent_register/getUserMobileno")
    Call<JsonObject> loginWithUsername(@Field("username") String username
    );

    @FormUrlEncoded
    @POST("elearning/flash/studentApi/getVideoLessons")
    Call<JsonObject> mLibraryAnimatedVideos(@Field("subjectid") String subjectid,
                                            @Field("chapterid") String chapterid
    );

    /**
     * subjectid and chapterid, as in mLibraryAnimatedVideos.
     */
    @FormUrlEncoded
    @POST("elearning/teacherend/studentApi/getrelatedimage")
    Call<JsonObject> mLibraryImages(@Field("subjectid") String subjectid,
                                    @Field("chapterid") String chapterid
    );

    /**
     * The method name and the path differ: mergeQuestion posts to tagQuestion with mergetoqid and
     * five scope keys.
     */
    @FormUrlEncoded
    @POST("elearning/forum/studentApi/tagQuestion")
    Call<JsonObject> mergeQuestion(@Field("mergetoqid") String mergetoqid,
                                   @Field("sectionid") String sectionid,
                                   @Field("chapterid") String chapterid,
                                   @Field("subjectid") String subjectid,
                                   @Field("classid") String classid,
                                   @Field("eclassid") String eclassid
    );

    /**
     * txncode is the only key.
     */
    @FormUrlEncoded
    @POST("elearning/packages/chargeNcellUser")
    Call<JsonObject> ncellHE(@Field("txncode") String txncode
    );

    /**
     * mdn and txncode.
     */
    @FormUrlEncoded
    @POST("elearning/packages/generateNcellOtp")
    Call<JsonObject> ncellrequestotp(@Field("mdn") String mdn,
                                     @Field("txncode") String txncode
    );

    /**
     * mdn, busicode and txncode.
     */
    @FormUrlEncoded
    @POST("elearning/packages/sendntcotp")
    Call<JsonObject> ntcrequestotp(@Field("mdn") String mdn,
                                   @Field("busicode") String busicode,
                                   @Field("txncode") String txncode
    );

    /**
     * ntcverify and verifyNcellOtp send identical key sets (mdn, busicode, otp, trid, txncode) to
     * different packages paths.
     */
    @FormUrlEncoded
    @POST("elearning/packages/verifyotp")
    Call<JsonObject> ntcverify(@Field("mdn") String mdn,
                               @Field("busicode") String busicode,
                               @Field("otp") String otp,
                               @Field("trid") String trid,
                               @Field("txncode") String txncode
    );

    /**
     * title and description are free text and are form-encoded.
     */
    @FormUrlEncoded
    @POST("school/commonApp/storeFeedback")
    Call<JsonObject> postFeedback(@Field("sourcefeature") String sourcefeature,
                                  @Field("title") String title,
                                  @Field("description") String description
    );

    /**
     * Five String parts and a file. A null file is skipped.
     */
    @Multipart
    @POST("elearning/studentqueries/studentApi/saveQuery")
    Call<JsonObject> saveQuestion(@Part("usertype") String usertype,
                                  @Part("textquery") String textquery,
                                  @Part("classid") String classid,
                                  @Part("subjectid") String subjectid,
                                  @Part("chapterid") String chapterid,
                                  @Part MultipartBody.Part file
    );

    /**
     * files is an array. Each non-null element becomes its own part, in array order, after the
     * seven String parts. An empty array adds no file parts, and the text parts still go out.
     */
    @Multipart
    @POST("school/teacherresource/teacher_api/saveresource")
    Call<JsonObject> saveresource(@Part("classid") String classid,
                                  @Part("subjectid") String subjectid,
                                  @Part("chapterid") String chapterid,
                                  @Part("chaptertopicid") String chaptertopicid,
                                  @Part("title") String title,
                                  @Part("description") String description,
                                  @Part("mediatype") String mediatype,
                                  @Part MultipartBody.Part[] files
    );

    /**
     * LocationAccess is boxed: null drops it.
     */
    @FormUrlEncoded
    @POST("school/codnotify/storeStudentRequest")
    Call<JsonObject> sendCoDReq(@Field("LocationAccess") Boolean locationAccess,
                                @Field("CoDid") String codId,
                                @Field("id") String id
    );

    /**
     * Nine lowercase keys. subjects is one joined string, as in costlist.
     */
    @FormUrlEncoded
    @POST("elearning/packages/setStudentVdc")
    Call<JsonObject> setStudentVdc(@Field("districtid") String districtid,
                                   @Field("studentuserid") String studentuserid,
                                   @Field("wardno") String wardno,
                                   @Field("vdcid") String vdcid,
                                   @Field("devcommittee") String devcommittee,
                                   @Field("pkgcode") String pkgcode,
                                   @Field("packageid") String packageid,
                                   @Field("subjects") String subjects,
                                   @Field("locationdetails") String locationdetails
    );

    /**
     * iscod is boxed. latitude and longitude are strings, so their precision is whatever text the
     * caller formats, such as "27.7" versus "27.712345".
     */
    @FormUrlEncoded
    @POST("school/retailer/getShopList")
    Call<JsonObject> shopList(@Field("iscod") Boolean iscod,
                              @Field("districtid") String districtid,
                              @Field("latitude") String latitude,
                              @Field("longitude") String longitude
    );

    /**
     * The five keys of checkTeacherRating plus teacherid, teachersessionid and rating.
     */
    @FormUrlEncoded
    @POST("elearning/teacherend/studentApi/submitsubjectteacherrating")
    Call<JsonObject> submitTeacherRating(@Field("teacherid") String teacherid,
                                         @Field("teachersessionid") String teachersessionid,
                                         @Field("studentid") String studentid,
                                         @Field("rating") String rating,
                                         @Field("classid") String classid,
                                         @Field("subjectid") String subjectid,
                                         @Field("chapterid") String chapterid,
                                         @Field("sectionid") String sectionid
    );

    /**
     * offjson is a RequestBody, so the caller sets its media type. Each non-null element of files
     * becomes a separate part after offjson, and an empty list sends offjson alone.
     */
    @Multipart
    @POST("elearning/teacherend/studentApi/syncofflinecomment")
    Call<JsonObject> syncOfflineDiscussionReply(@Part("offjson") RequestBody offjson,
                                                @Part List<MultipartBody.Part> files
    );

    /**
     * Both lengths are sent as text in whatever unit the caller uses.
     */
    @FormUrlEncoded
    @POST("elearning/tutorialvideo/studentApi/trackviewedvideo")
    Call<JsonObject> trackVideoDuration(@Field("videoid") String videoid,
                                        @Field("type") String type,
                                        @Field("viewlength") String viewlength,
                                        @Field("videolength") String videolength
    );

    /**
     * Empty-body POST to a leading-slash path, the counterpart of checkReferenceStatus.
     */
    @POST("/api/elearning/practice_exam/studentApi/updatereference_status")
    Call<JsonObject> updateReferenceStatus();

    /**
     * Same five keys as ntcverify, sent to elearning/packages/verifyNcellOtp.
     */
    @FormUrlEncoded
    @POST("elearning/packages/verifyNcellOtp")
    Call<JsonObject> verifyNcellOtp(@Field("mdn") String mdn,
                                    @Field("busicode") String busicode,
                                    @Field("otp") String otp,
                                    @Field("trid") String trid,
                                    @Field("txncode") String txncode
    );
}
