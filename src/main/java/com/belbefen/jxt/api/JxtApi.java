/*
 * Declares the calls the app makes to its server. Most methods take a request object and return a
 * response or list that is already parsed. getWithParams and postWithParams instead take a URL and
 * a parameter map and return the raw text, which callers parse themselves. The interface holds no
 * state. TargetLoadTask builds a JxtApiClient in doInBackground and calls getClassList or
 * getMyChildren, while the student loaders receive an instance in requestData and call
 * getWithParams.
 */
package com.belbefen.jxt.api;

import com.google.gson.Gson;
import com.belbefen.jxt.entity.AllTeacherResponse;
import com.belbefen.jxt.entity.BaseRequest;
import com.belbefen.jxt.entity.BaseResponse;
import com.belbefen.jxt.entity.BehaveListResponse;
import com.belbefen.jxt.entity.ChatDetailRequest;
import com.belbefen.jxt.entity.ChatDetailResponse;
import com.belbefen.jxt.entity.ClassListResponse;
import com.belbefen.jxt.entity.EntityResponse;
import com.belbefen.jxt.entity.GradeEntity;
import com.belbefen.jxt.entity.HomeworkAnswerRequest;
import com.belbefen.jxt.entity.HomeworkAnswerResponse;
import com.belbefen.jxt.entity.HomeworkCheckRequest;
import com.belbefen.jxt.entity.HomeworkNewRequest;
import com.belbefen.jxt.entity.HomeworkRequest;
import com.belbefen.jxt.entity.MsgRequest;
import com.belbefen.jxt.entity.MyChildrenResponse;
import com.belbefen.jxt.entity.SendActivityFileResponse;
import com.belbefen.jxt.entity.SendAttachmentRequest;
import com.belbefen.jxt.entity.SendAttachmentResponse;
import com.belbefen.jxt.entity.SendChatRequest;
import com.belbefen.jxt.entity.SendCommentRequest;
import com.belbefen.jxt.entity.SendPictureRequest;
import com.belbefen.jxt.entity.SendPictureResponse;
import com.belbefen.jxt.entity.StudentInteractRequest;
import com.belbefen.jxt.entity.StudentResponse;
import com.belbefen.jxt.entity.SubjectEntity;
import com.belbefen.jxt.entity.SubjectRequest;
import com.belbefen.jxt.entity.UserContext;
import com.belbefen.jxt.entity.VersionResponse;
import com.belbefen.jxt.entity.WorkMessageRequest;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 接口方法的定义
 * </p>
 * 
 */
public interface JxtApi {

	/**
	 * Signs in with the context's username and password; the answer comes with its JSON text.
	 */
	EntityResponse login(UserContext context);

	/**
	 * Returns the same EntityResponse type as login but takes only a BaseRequest rather than a
	 * UserContext.
	 */
	EntityResponse getFriends(BaseRequest request);

	/**
	 * Returns the grades as a bare list, so unlike the response types there is no code field for
	 * the caller to check.
	 */
	List<GradeEntity> getGrades(MsgRequest request);

	ChatDetailResponse getChatDetail(ChatDetailRequest request);

	AllTeacherResponse getAllTeachers(MsgRequest msgRequest);

	/**
	 * Like getGrades, the result is a bare list with no response code.
	 */
	List<SubjectEntity> getSubjects(SubjectRequest subjectRequest);

	/**
	 * 发送聊天信息
	 */
	BaseResponse sendChat(SendChatRequest request);

	/**
	 * Other classes parse raw responses from getWithParams and the list endpoints with the object
	 * returned here.
	 */
	Gson getGson();

	VersionResponse getVersion();

	/**
	 * Declares UnsupportedEncodingException, as sendPicture does, so callers must catch it or pass
	 * it on; sendActivityFile takes the same request type without declaring it.
	 */
	SendAttachmentResponse sendAttachment(SendAttachmentRequest request) throws UnsupportedEncodingException;

	/**
	 * 发送作业
	 */
	BaseResponse newHomework(HomeworkNewRequest request);

	BaseResponse sendComment(SendCommentRequest request);

	StudentResponse getStudent(BaseRequest request);

	/**
	 * 查询班级列表
	 */
	ClassListResponse getClassList(MsgRequest msgRequest);

	/**
	 * 获取我的孩子列表
	 */
	MyChildrenResponse getMyChildren(MsgRequest msgRequest);

	/**
	 * 上传图片
	 */
	SendPictureResponse sendPicture(SendPictureRequest request) throws UnsupportedEncodingException;

	SendActivityFileResponse sendActivityFile(SendAttachmentRequest request);

	/**
	 * 获取作业答案信息
	 */
	HomeworkAnswerResponse getHomeworkAnswer(HomeworkAnswerRequest request);

	/**
	 * Shares HomeworkAnswerRequest with getHomeworkAnswer, so one request object can serve both
	 * the read and the update.
	 */
	BaseResponse updateHomeworkAnswer(HomeworkAnswerRequest request);

	/**
	 * Both student loaders call this with the getcheckstudents.htm URL and parse the returned text
	 * into HomeworkStudentResponse, treating the code "0" as success.
	 */
	String getWithParams(String url, Map<String, String> params);
	
	String postWithParams(String url, Map<String, String> params);

	BaseResponse bindPush(String userId, String pushUserId, String channelId);

	BehaveListResponse getBehaveList(HomeworkRequest request);

	/**
	 * Takes the same three ids, in the same order, as bindPush.
	 */
	BaseResponse unbindPush(String userId, String pushUserId, String channelId);

	BaseResponse interactStudent(StudentInteractRequest request);

	BaseResponse sendWorkMessage(WorkMessageRequest request);

	BaseResponse checkHomework(HomeworkCheckRequest request);
}
