/*
 * Declares concrete response classes that fix the payload type of the generic LoginResponse or
 * HelpResponse wrappers, so Retrofit service methods and Gson get a non-generic type to
 * deserialize into. Most of them add nothing; CallbackF, ForumDetailCallback, ForumListCallback
 * and TopicDownloadCallback also read extra top-level keys next to the wrapped payload. The
 * LoginResponse side carries the type and message that callers test as
 * RetrofitRequestHandler.enqueueAuth does, while HelpResponse exposes getResponse, whose result
 * may be null or empty.
 */
package com.soldedor.util.retrofitv1;

import com.google.gson.JsonObject;
import com.soldedor.CommonData;
import com.soldedor.allinone.teacherresources.TeacherResource;
import com.soldedor.auth.UserDetails;
import com.soldedor.auth.location.District;
import com.soldedor.auth.newparentregister.ParentRegisterResult;
import com.soldedor.billing.academicyear.AcademicYear;
import com.soldedor.download.topic.TopicObject;
import com.soldedor.eclass.question.Question;
import com.soldedor.eclass.reference.list.ReferenceItem;
import com.soldedor.eclass.unlock.ShopEntry;
import com.soldedor.eclass.unlock.bankingpartner.BankingPartnerItem;
import com.soldedor.forum.ForumPost;
import com.soldedor.forum.detail.model.Answer;
import com.soldedor.forum.searchlist.SearchHistoryItem;
import com.soldedor.helpvideo.HelpVideoItem;
import com.soldedor.homework.HomeworkItem;
import com.soldedor.homework.HomeworkListItem;
import com.soldedor.landing.purchase.TelecomPackagesResult;
import com.soldedor.marks.MarksResult;
import com.soldedor.myhomework.play.model.ReportItem;
import com.soldedor.myhomework.teacher.assign.AssignHomeworkItem;
import com.soldedor.myhomework.teacher.homeworklanding.HomeworkLandingItem;
import com.soldedor.myhomework.teacher.homeworkreport.HomeworkReport;
import com.soldedor.notification.NotificationItem;
import com.soldedor.offlinedownload.OfflineDownloadData;
import com.soldedor.profile.ChildInfo;
import com.soldedor.profile.performance.analysis.ActiveClass;
import com.soldedor.profile.performance.analysis.PerformanceSummary;
import com.soldedor.profile.performance.secondTab.model.ProgressReport;
import com.soldedor.profile.teacher.TeacherProfile;
import com.soldedor.sync.SetupData;
import com.soldedor.subjectpackage.PackageInfo2;
import com.soldedor.subjectpackage.PackageRate;
import com.soldedor.subjectpackage.PaymentRequest;
import com.soldedor.sugarrecord.FeedObject;
import com.soldedor.teacherapp.attendance.multipleattdetail.MultipleAttendanceDetail;
import com.soldedor.teacherapp.eclassUsage.EcUsageDetail;
import com.soldedor.teacherapp.eclassUsage.EcUsageRecord;
import com.soldedor.teacherlanding.homeworkdetail.model.HomeworkDetail;
import com.soldedor.teacherlanding.teacherbilling.TeacherBill;
import com.soldedor.teacherlanding.teacherbilling.filters.BillingFilter;
import com.soldedor.teacherlanding.teacherbilling.tbillingdetail.TeacherBillingDetail;
import com.soldedor.teacherlanding.teacherbilling.tbillingdetail.studentbills.StudentBill;
import com.soldedor.teacherlanding.troutine.model.TeacherRoutineItem;
import com.soldedor.teacherlanding.userstat.UserStatItem;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.Retrofit.LoginResponse;

/**
 * Serves only as a holder: every nested class is a non-static inner class, so creating one outside
 * Gson needs an enclosing RetrofitResponseTypes instance.
 */
public class RetrofitResponseTypes {

    /**
     * Same shape as the LoginResponse<UserDetails> used by RetrofitRequestHandler, but because
     * Java generics are invariant a Call<AuthCallback> cannot be passed to setAuthCall.
     */
    public class AuthCallback extends LoginResponse<UserDetails> {}
    public class BankingPartnerCallback extends HelpResponse<BankingPartnerItem> {}
    /** The walkthrough (slider) groups under "data", with the "helpneeded" flag. */
    public class CallbackF extends HelpResponse<com.soldedor.WalkthroughGroup> {
        /**
         * Kept as a String rather than a boolean, so callers compare text, and it is null when the
         * server omits the key.
         */
        @com.google.gson.annotations.SerializedName("helpneeded")
        private String helpNeeded;

        public String getHelpNeeded() {
            return helpNeeded;
        }
    }
    public class CommonDataCallback extends HelpResponse<CommonData> {}
    public class EclassCallback extends HelpResponse<Question> {}
    public class EclassReferenceListCallback extends HelpResponse<ReferenceItem> {}
    public class EclassUnlockCallback extends HelpResponse<ShopEntry> {}
    public class EclassUsageCallback extends HelpResponse<EcUsageRecord> {}
    public class EclassUsageDetailCallback extends HelpResponse<EcUsageDetail> {}
    public class FeedCallback extends LoginResponse<FeedObject> {}
    /**
     * Pairs the parent question with the answer list that getResponse returns.
     */
    public class ForumDetailCallback extends HelpResponse<Answer> {
        /** The question the answers belong to, as the server has it now. */
        @com.google.gson.annotations.SerializedName("question")
        private ForumPost forum;

        public ForumPost getForum() {
            return forum;
        }
    }
    /**
     * getQuestion with getsuggestion "true" lists similar questions; "allowpost" says whether the
     * query may be posted as a new question.
     */
    public class ForumListCallback extends HelpResponse<ForumPost> {
        /**
         * Another String flag; null when "allowpost" is absent, so it must be compared with a
         * null-safe check.
         */
        @com.google.gson.annotations.SerializedName("allowpost")
        private String allowPost;

        public String getAllowPost() {
            return allowPost;
        }

        /**
         * Returns true only for a non-null, non-empty getResponse, so an omitted list and an empty
         * list both count as no suggestions.
         */
        public boolean hasSuggestions() {
            return getResponse() != null && !getResponse().isEmpty();
        }

        /** Set when the server wants the user to confirm a new question before it is posted. */
        @com.google.gson.annotations.SerializedName("confirmrequired")
        private boolean confirmRequired;

        /** "true" when the server found questions like the one being posted. */
        @com.google.gson.annotations.SerializedName("hassimilar")
        private String hasSimilar;

        /**
         * A primitive boolean, so a missing "confirmrequired" key reads as false rather than null.
         */
        public boolean isConfirmRequired() {
            return confirmRequired;
        }

        /**
         * Returned as the raw string; a missing key gives null, so "true".equals(getHasSimilar())
         * is the null-safe test.
         */
        public String getHasSimilar() {
            return hasSimilar;
        }
    }
    public class ForumPostCallback extends LoginResponse<ForumPost> {}
    public class ForumSearchCallback extends HelpResponse<SearchHistoryItem> {}
    public class HelpVideoCallback extends HelpResponse<HelpVideoItem> {}
    public class HomeworkCallback extends HelpResponse<HomeworkItem> {}
    public class HomeworkListCallback extends HelpResponse<HomeworkListItem> {}
    /**
     * JsonObjectCallback keeps the payload as a JsonObject tree; ObjectCallback leaves it to
     * Gson's default handling of Object, which builds maps, lists, strings, doubles or booleans.
     */
    public class JsonObjectCallback extends LoginResponse<JsonObject> {}
    public class LocationCallback extends HelpResponse<District> {}
    public class MarksCallback extends HelpResponse<MarksResult> {}
    public class MultipleAttendanceCallback extends HelpResponse<MultipleAttendanceDetail> {}
    public class NewParentRegisterCallback extends LoginResponse<ParentRegisterResult> {}
    public class NotificationCallback extends HelpResponse<NotificationItem> {}
    public class ObjectCallback extends LoginResponse<Object> {}
    public class OfflineDownloadCallback extends LoginResponse<OfflineDownloadData> {}
    public class PerformanceAnalysisCallback extends HelpResponse<ActiveClass> {}
    public class PerformanceAnalysisDetailCallback extends HelpResponse<PerformanceSummary> {}
    public class PlayHomeworkCallback extends HelpResponse<ReportItem> {}
    public class ProfileCallback extends HelpResponse<ChildInfo> {}
    public class PurchaseCallback extends LoginResponse<TelecomPackagesResult> {}
    public class ReferenceCallback extends LoginResponse<SetupData> {}
    public class SecondTabPerformanceCallback extends HelpResponse<ProgressReport> {}
    /**
     * StringCallback and StringResultCallback have the same shape, as do the two
     * HelpResponse<String> classes around them; they differ only as types, so swapping one for its
     * twin changes no parsing.
     */
    public class StringCallback extends LoginResponse<String> {}
    public class StringListCallback extends HelpResponse<String> {}
    public class StringListResultCallback extends HelpResponse<String> {}
    public class StringResultCallback extends LoginResponse<String> {}
    public class StudentBillsCallback extends HelpResponse<StudentBill> {}
    public class SubjectPackageCallback extends HelpResponse<PackageRate> {}
    public class SubjectPackageItemCallback extends LoginResponse<PaymentRequest> {}
    public class SubjectPackageListCallback extends HelpResponse<PackageInfo2> {}
    public class TeacherBillingCallback extends HelpResponse<TeacherBill> {}
    public class TeacherBillingDetailCallback extends HelpResponse<TeacherBillingDetail> {}
    public class TeacherProfileCallback extends LoginResponse<TeacherProfile> {}
    public class TeacherResourcesCallback extends HelpResponse<TeacherResource> {}
    /**
     * The field has no SerializedName, so Gson matches it by its Java name; renaming the field
     * changes the JSON key it reads unless a field naming policy is configured.
     */
    public class TopicDownloadCallback extends HelpResponse<TopicObject> {
        // the topic download answer lists its topics under "topics"
        private java.util.List<TopicObject> topics;

        /**
         * Null when the key is missing; this list is separate from getResponse, which reads the
         * wrapper's own payload key.
         */
        public java.util.List<TopicObject> getTopics() {
            return topics;
        }
    }
    public class UserStatCallback extends HelpResponse<UserStatItem> {}
    public class AssignHomeworkCallback extends HelpResponse<AssignHomeworkItem> {}
    public class HomeworkLandingCallback extends HelpResponse<HomeworkLandingItem> {}
    public class TroutineCallback extends HelpResponse<TeacherRoutineItem> {}

    /**
     * A new response type needs only another one-line subclass like these, unless the server adds
     * top-level keys, which then need annotated fields as in ForumListCallback.
     */
    public class AcademicYearCallback extends HelpResponse<AcademicYear> {}
    public class BillingFiltersCallback extends HelpResponse<BillingFilter> {}
    public class HomeworkDetailCallback extends HelpResponse<HomeworkDetail> {}
    public class HomeworkReportCallback extends HelpResponse<HomeworkReport> {}

}
