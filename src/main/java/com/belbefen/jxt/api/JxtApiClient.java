/*
 * Wraps the school server's mobile HTTP endpoints so the app can make one blocking call per
 * operation and get back a parsed response object. Lookups build a query URL and go through
 * httpGet, writes go through postForm as UTF-8 form posts, and file uploads go through
 * postMultipart. Each transport helper returns the raw body text, or null on any failure, and Gson
 * turns that text into the entity type. Login and password travel with nearly every call, so the
 * caller supplies credentials on each request object and the client keeps no session. getGrades
 * builds on getClassList, and getAllTeachers builds on getWithParams.
 */
package com.belbefen.jxt.api;

import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.springframework.web.client.RestTemplate;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.entity.AllTeacherResponse;
import com.belbefen.jxt.entity.AuthResponse;
import com.belbefen.jxt.entity.BaseRequest;
import com.belbefen.jxt.entity.BaseResponse;
import com.belbefen.jxt.entity.BehaveListResponse;
import com.belbefen.jxt.entity.ChatDetailRequest;
import com.belbefen.jxt.entity.ChatDetailResponse;
import com.belbefen.jxt.entity.ClassListResponse;
import com.belbefen.jxt.entity.EntityResponse;
import com.belbefen.jxt.entity.FriendsResponse;
import com.belbefen.jxt.entity.GradeEntity;
import com.belbefen.jxt.entity.HomeworkAnswerRequest;
import com.belbefen.jxt.entity.HomeworkAnswerResponse;
import com.belbefen.jxt.entity.HomeworkCheckRequest;
import com.belbefen.jxt.entity.HomeworkNewRequest;
import com.belbefen.jxt.entity.HomeworkRequest;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.entity.MsgRequest;
import com.belbefen.jxt.entity.MyChildrenResponse;
import com.belbefen.jxt.entity.SchoolClass;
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
import com.belbefen.jxt.entity.SubjectListResponse;
import com.belbefen.jxt.entity.SubjectRequest;
import com.belbefen.jxt.entity.UserContext;
import com.belbefen.jxt.entity.VersionResponse;
import com.belbefen.jxt.entity.WorkMessageRequest;
import com.belbefen.jxt.util.AppConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Stateless apart from the server root and a RestTemplate, so one instance can serve many calls;
 * every call opens its own HTTP connection or client.
 */
public class JxtApiClient implements JxtApi {
	
	/**
	 * Copied from AppConfig.serverUrl once, when the instance is built, so a later change to that
	 * setting is not seen by an existing client; every endpoint path is appended to it.
	 */
	final String baseUrl = AppConfig.serverUrl;
	
	public RestTemplate client;
	
	/**
	 * The Gson converter is appended after RestTemplate's default converters, so it is consulted
	 * only when none of those accept the content type.
	 */
	public JxtApiClient() {
		client = new RestTemplate();
		client.getMessageConverters().add(new org.springframework.http.converter.json.GsonHttpMessageConverter());
	}

	/**
	 * Posts a teacher's grade and remark for one student's homework; getUuid() and getStudentId()
	 * are turned into strings, so both must be non-null or this throws before any request is sent.
	 */
	@Override
	public BaseResponse checkHomework(HomeworkCheckRequest request) {
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("login", request.getLogin()));
		parameters.add(new BasicNameValuePair("password", request.getPassword()));
		parameters.add(new BasicNameValuePair("uuid", request.getUuid().toString()));
		parameters.add(new BasicNameValuePair("studentId", request.getStudentId().toString()));
		parameters.add(new BasicNameValuePair("correctGrade", request.getCorrectGrade()));
		parameters.add(new BasicNameValuePair("correctRemark", request.getCorrectRemark()));

		// postForm yields null on a network error or non-200 status, and Gson's fromJson returns
		// null for null input, so callers get a null response in those cases.
		String result = this.postForm(baseUrl + "/mobile/checkwork.htm", parameters);
		// Appending "" makes a null body log as the text "null" instead of failing inside Log.d.
		Log.d(MainApplication.logTag + "_jsonresult", result + "");
		BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
		return response;
	}

	/**
	 * Publishes new homework to the sendmediawork endpoint with the target classes, subject and
	 * optional SMS flag taken as strings from the request.
	 */
	@Override
	public BaseResponse newHomework(HomeworkNewRequest request) {
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("login", request.getLogin()));
		parameters.add(new BasicNameValuePair("password", request.getPassword()));
		parameters.add(new BasicNameValuePair("schoolId", request.getSchoolId()));
		parameters.add(new BasicNameValuePair("since", request.getSince()));
		parameters.add(new BasicNameValuePair("issms", request.getIssms()));
		parameters.add(new BasicNameValuePair("publishclass", request.getPublishclass()));
		parameters.add(new BasicNameValuePair("subjectId", request.getSubjectId()));
		parameters.add(new BasicNameValuePair("subjectName", request.getSubjectName()));
		parameters.add(new BasicNameValuePair("content", request.getContent()));
		// The attachmentIds field is sent only when at least one attachment is listed, so an empty
		// list yields a post with no such parameter at all; getAttachmentId() itself must not be
		// null.
		if (request.getAttachmentId().size() > 0)
			parameters.add(new BasicNameValuePair("attachmentIds", request.getAttachmentIdsString()));

		String result = this.postForm(baseUrl + "/mobile/sendmediawork.htm", parameters);
		Log.d(MainApplication.logTag + "_jsonresult", result + "");
		BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
		return response;
	}

	/**
	 * Sends one chat message from the logged-in user to the user named by uid.
	 */
	@Override
	public BaseResponse sendChat(SendChatRequest request) {
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("login", request.getLogin()));
		parameters.add(new BasicNameValuePair("password", request.getPassword()));
		parameters.add(new BasicNameValuePair("uid", request.getUid()));
		parameters.add(new BasicNameValuePair("content", request.getContent()));
		String result = this.postForm(baseUrl + "/mobile/sendmessage.htm", parameters);
		Log.d(MainApplication.logTag + "_jsonresult", result + "");
		BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
		return response;
	}

	/**
	 * Posts a comment on a target; replyId and replyCommentId are always sent, even when the
	 * request leaves them null.
	 */
	@Override
	public BaseResponse sendComment(SendCommentRequest request) {

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("login", request.getLogin()));
		parameters.add(new BasicNameValuePair("password", request.getPassword()));
		parameters.add(new BasicNameValuePair("targetType", request.getTargetType()));
		parameters.add(new BasicNameValuePair("targetId", request.getTargetId()));
		parameters.add(new BasicNameValuePair("ownerId", request.getOwnerId()));
		parameters.add(new BasicNameValuePair("replyId", request.getReplyId()));
		parameters.add(new BasicNameValuePair("replyCommentId", request.getReplyCommentId()));
		parameters.add(new BasicNameValuePair("content", request.getContent()));

		String result = this.postForm(baseUrl + "/mobile/sendcomment.htm", parameters);
		Log.d(MainApplication.logTag + "_jsonresult", result + "");
		BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
		return response;

	}

	/**
	 * Posts a student-interaction entry of the given type to one class.
	 */
	@Override
	public BaseResponse interactStudent(StudentInteractRequest request) {
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("login", request.getLogin()));
		parameters.add(new BasicNameValuePair("password", request.getPassword()));
		parameters.add(new BasicNameValuePair("type", request.getType()));
		parameters.add(new BasicNameValuePair("classId", request.getClassId()));
		parameters.add(new BasicNameValuePair("content", request.getContent()));
		String result = this.postForm(baseUrl + "/mobile/sendstudentinteract.htm", parameters);
		Log.d(MainApplication.logTag + "_jsonresult", result + "");
		BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
		return response;
	}

	/**
	 * Publishes an office notice to the receivers string exactly as the request formats it.
	 */
	@Override
	public BaseResponse sendWorkMessage(WorkMessageRequest request) {

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("login", request.getLogin()));
		parameters.add(new BasicNameValuePair("password", request.getPassword()));
		parameters.add(new BasicNameValuePair("receivers", request.getReceivers()));
		parameters.add(new BasicNameValuePair("notice", request.getNotice()));

		String result = this.postForm(baseUrl + "/mobile/publishOfficeNotice.htm", parameters);
		Log.d(MainApplication.logTag + "_jsonresult", result + "");
		BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
		return response;
	}

	// Binds this device to the push service for the given user
	@Override
	public BaseResponse bindPush(String userId, String pushUserId, String channelId) {
		// The same four fields, including the fixed devicetype value, are sent by unbindPush, so
		// both calls identify the device the same way.
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("userid", userId));
		parameters.add(new BasicNameValuePair("pushuserid", pushUserId));
		parameters.add(new BasicNameValuePair("channelid", channelId));
		parameters.add(new BasicNameValuePair("devicetype", "3"));
		
		String result = this.postForm(baseUrl + "/mobile/pushbind.htm", parameters);
		Log.d(MainApplication.logTag + "_jsonresult", result + "");
		// Unlike most write methods, the null check here makes the null return explicit instead of
		// relying on Gson's handling of null input.
		if(result != null)
		{
			BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
			return response;
		}
		return null;
	}

	/**
	 * Fetches the current day's behaviour records for one class.
	 */
	@Override
	public BehaveListResponse getBehaveList(HomeworkRequest request) {
		RestTemplate client = new RestTemplate();
		String url = null;
		try {
			// Login and password are URL-encoded, but classId is appended as is. If encoding
			// throws, url stays null, and httpGet catches the resulting exception and returns
			// null.
			url = baseUrl + "/mobile/getClassBehaveCurrentDay.htm?login=" + URLEncoder.encode(request.getLogin(), "UTF-8")
					+ "&password=" + URLEncoder.encode(request.getPassword(), "UTF-8") + "&classId=" + request.getClassId();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String result = this.httpGet(url);
		Log.d(MainApplication.logTag + "_jsonresult", result + "");
		BehaveListResponse response = new Gson().fromJson(result, BehaveListResponse.class);
		return response;
	}

	/**
	 * Fetches chat messages with one user, starting after lastId, so the caller can page forward
	 * by passing the last id it already holds.
	 */
	@Override
	public ChatDetailResponse getChatDetail(ChatDetailRequest request) {
		RestTemplate client = new RestTemplate();
		String url = null;
		try {
			url = baseUrl + "/mobile/getchatmessages.htm?login=" + URLEncoder.encode(request.getLogin(), "UTF-8")
					+ "&password=" + URLEncoder.encode(request.getPassword(), "UTF-8") + "&uid=" + request.getUid() + "&lastId=" + request.getLastId();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String result = this.httpGet(url);
		Log.d(MainApplication.logTag + "_jsonresult", result + "");
		ChatDetailResponse response = new Gson().fromJson(result, ChatDetailResponse.class);
		// markMessageTypes runs only when both the response and its message list were parsed, so
		// an empty or failed reply returns without that step.
		if (response != null && response.getMessageList() != null) {
			response.markMessageTypes();
		}
		return response;
	}

	/**
	 * Fetches the user's friend list and wraps it in an EntityResponse.
	 */
	@Override
	public EntityResponse getFriends(BaseRequest request) {
		RestTemplate client = new RestTemplate();
		String url = null;
		try {
			url = baseUrl + "/mobile/getfriends.htm?login=" + URLEncoder.encode(request.getLogin(), "UTF-8") + "&password="
					+ URLEncoder.encode(request.getPassword(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String result = this.httpGet(url);
		Log.d(MainApplication.logTag + "_jsonresult", result + "");
		// Parsed with getGson, so Date fields in the reply go through the registered date adapter.
		FriendsResponse entity = this.getGson().fromJson(result, FriendsResponse.class);
		// The wrapper is always returned, so on failure the caller gets a non-null EntityResponse
		// whose entity is null.
		EntityResponse<FriendsResponse> response = new EntityResponse<FriendsResponse>();
		response.setEntity(entity);
		return response;
	}

	/**
	 * Authenticates with the username and password from the user context, using the date-aware
	 * Gson.
	 */
	@Override
	public EntityResponse<AuthResponse> login(UserContext userContext) {
		String url = null;
		try {
			url = baseUrl + "/mobile/login.htm?login=" + URLEncoder.encode(userContext.getUsername(), "UTF-8")
					+ "&password=" + URLEncoder.encode(userContext.getPassword(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Gson gson = this.getGson();
		String result = this.httpGet(url);
		Log.d(MainApplication.logTag + "_jsonresult", result + "");
		AuthResponse entity = gson.fromJson(result, AuthResponse.class);
		EntityResponse<AuthResponse> response = new EntityResponse<AuthResponse>();
		response.setEntity(entity);
		// The raw JSON is kept next to the parsed entity, so a caller can store or re-read the
		// exact server reply; it is null when the request failed.
		response.setJson(result);
		return response;
	}

	/**
	 * Fetches one student's answer to the homework named by uuid; uuid and studentId are appended
	 * through their string forms without encoding.
	 */
	@Override
	public HomeworkAnswerResponse getHomeworkAnswer(HomeworkAnswerRequest request) {
		RestTemplate client = new RestTemplate();
		String url = null;
		try {
			url = baseUrl + "/mobile/getanswer.htm?login=" + URLEncoder.encode(request.getLogin(), "UTF-8") + "&password="
					+ URLEncoder.encode(request.getPassword(), "UTF-8") + "&uuid=" + request.getUuid() + "&studentId=" + request.getStudentId();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String result = this.httpGet(url);
		Log.d(MainApplication.logTag + "_jsonresult", result + "");
		HomeworkAnswerResponse response = this.getGson().fromJson(result, HomeworkAnswerResponse.class);
		return response;
	}

	/**
	 * Uploads a file attachment as multipart form data and returns the server's record of it, or
	 * null when the upload fails.
	 */
	@Override
	public SendAttachmentResponse sendAttachment(SendAttachmentRequest request)
			throws UnsupportedEncodingException {

		MultipartEntity content = new MultipartEntity();

		// Only the login part is given an explicit UTF-8 charset; the file-name and password parts
		// use StringBody's default charset. An UnsupportedEncodingException from building these
		// parts is passed on to the caller.
		content.addPart("uploadify", new org.apache.http.entity.mime.content.FileBody(request.getUploadify()));
		content.addPart("uploadifyFileName", new StringBody(request.getUploadifyFileName()));
		content.addPart("login", new StringBody(request.getLogin(), org.apache.http.util.CharsetUtils.get("UTF-8")));
		content.addPart("password", new StringBody(request.getPassword()));

		String result = this.postMultipart(baseUrl + "/mobile/uploadattachment.htm", content);
		Log.d(MainApplication.logTag + "_jsonresult", result + "");
		if(result != null){
			SendAttachmentResponse response = new Gson().fromJson(result,
					SendAttachmentResponse.class);
			return response;
		}
		return null;
	}

	/**
	 * Same multipart flow as sendAttachment, but with the upload and uploadFileName field names
	 * and the picture endpoint.
	 */
	@Override
	public SendPictureResponse sendPicture(SendPictureRequest request)
			throws UnsupportedEncodingException {
		MultipartEntity content = new MultipartEntity();

		content.addPart("upload", new org.apache.http.entity.mime.content.FileBody(request.getUpload()));
		content.addPart("uploadFileName", new StringBody(request.getUploadFileName()));
		content.addPart("login", new StringBody(request.getLogin(), org.apache.http.util.CharsetUtils.get("UTF-8")));
		content.addPart("password", new StringBody(request.getPassword()));
		String result = this.postMultipart(baseUrl + "/mobile/uploadifymobile.htm", content);
		Log.d(MainApplication.logTag + "_jsonresult", result + "");
		if(result != null){
			SendPictureResponse response = new Gson().fromJson(result, SendPictureResponse.class);
			return response;
		}
		return null;
	}

	/**
	 * Asks the server for its API version. The apitype value is fixed in the URL, and no
	 * credentials are sent.
	 */
	@Override
	public VersionResponse getVersion() {
		RestTemplate client = new RestTemplate();
		String url = baseUrl + "/mobile/getapiversion.htm?apitype=1";
		String result = this.httpGet(url);
		Log.d(MainApplication.logTag + "_jsonresult", result + "");
		VersionResponse response = new Gson().fromJson(result, VersionResponse.class);
		return response;
	}

	/**
	 * Reads the whole response body line by line and joins the lines with nothing between them, so
	 * line breaks are dropped, which does not matter for JSON. Any exception, including a null or
	 * malformed URL or an error status that makes getInputStream throw, is logged and turns into a
	 * null return.
	 */
	public String httpGet(String url) {
		HttpURLConnection httpRequest = null;
		InputStreamReader reader = null;
		try {
			httpRequest = (HttpURLConnection) new URL(url).openConnection();
			reader = new InputStreamReader(httpRequest.getInputStream());
			BufferedReader bReader = new BufferedReader(reader);
			StringBuffer buffer = new StringBuffer();
			String line = null;

			while ((line = bReader.readLine()) != null) {
				buffer.append(line);
			}
			return buffer.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The finally block runs after the return value is built, so the connection is
			// disconnected and the reader closed on both the success and the failure paths.
			if (httpRequest != null) {
				httpRequest.disconnect();
			}
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * Sends a prepared multipart entity with a new DefaultHttpClient on each call. It returns the
	 * body text only for HTTP 200, and null for any other status or for any exception.
	 */
	public String postMultipart(String url, MultipartEntity content) {
		HttpURLConnection httpRequest = null;
		InputStreamReader reader = null;
		try {
			org.apache.http.client.HttpClient httpClient = new org.apache.http.impl.client.DefaultHttpClient();
			// Sets the client's content charset to UTF-8 for this request.
			httpClient.getParams().setParameter("http.protocol.content-charset", "UTF-8");
			org.apache.http.client.methods.HttpPost httpPost = new org.apache.http.client.methods.HttpPost(url);
			httpPost.setEntity(content);
			// execute blocks until the server answers, so this and every public call here must run
			// off the UI thread.
			HttpResponse response = httpClient.execute(httpPost);
			if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
				return EntityUtils.toString(response.getEntity());
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (httpRequest != null) {
				httpRequest.disconnect();
			}
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;

	}

	/**
	 * Same flow as postMultipart, but the pairs are sent as a UTF-8 url-encoded form. Any status
	 * other than 200, or any thrown exception, gives null.
	 */
	public String postForm(String url, List<NameValuePair> params) {
		HttpURLConnection httpRequest = null;
		InputStreamReader reader = null;
		try {
			org.apache.http.client.HttpClient httpClient = new org.apache.http.impl.client.DefaultHttpClient();
			httpClient.getParams().setParameter("http.protocol.content-charset", "UTF-8");
			org.apache.http.client.methods.HttpPost httpPost = new org.apache.http.client.methods.HttpPost(url);
			// Passing UTF-8 here encodes non-ASCII values such as Chinese text correctly in the
			// form body.
			httpPost.setEntity(new org.apache.http.client.entity.UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = httpClient.execute(httpPost);
			if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
				return EntityUtils.toString(response.getEntity());
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (httpRequest != null) {
				httpRequest.disconnect();
			}
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * Appends each non-null entry as a query parameter: the first gets "?" and later ones "&". For
	 * example, {a:"x y", b:null, c:"1"} becomes url?a=x+y&c=1. Values are URL-encoded but keys are
	 * not, and the order follows the map's iteration order. It assumes the URL has no query yet.
	 */
	@Override
	public String getWithParams(String url, Map<String, String> params) {

		String separator = "?";
		
		try {
			for (String key : params.keySet()) {
				String value = params.get(key);

				if (value == null)
					continue;

				url = url + separator + key + "=" + URLEncoder.encode(value, "UTF-8");
				separator = "&";
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// An encoding failure stops the call with null before any request is made.
			return null;
		}
		// Only the part before the query string is logged, so parameter values do not reach the
		// log.
		Log.d(MainApplication.logTag + "_jsonrequest", url.split("\\?")[0]);
		String result = this.httpGet(url);
		Log.d(MainApplication.logTag + "_jsonresult", result + "");
		return result;
	}

	/**
	 * Builds the grade list from getClassList by grouping classes by their since value.
	 */
	@Override
	public List<GradeEntity> getGrades(MsgRequest request) {

		ClassListResponse response = getClassList(request);
		List<SchoolClass> classList = response.getMsglist();
		List<GradeEntity> gradeList = new ArrayList<GradeEntity>();
		String lastGradeName = "";
		GradeEntity currentGrade = null;
		// consecutive classes with the same "since" value are grouped into one grade
		for (SchoolClass c : classList) {
			// getSince() must be non-null for every class, since equals is called on it.
			if (!c.getSince().equals(lastGradeName)) {
				currentGrade = new GradeEntity();
				gradeList.add(currentGrade);
				currentGrade.setGradeName(c.getSince());
				currentGrade.setClassList(new ArrayList<SchoolClass>());
				currentGrade.getClassList().add(c);
				lastGradeName = c.getSince();
			} else {
				currentGrade.getClassList().add(c);
			}
		}
		return gradeList;
	}

	/**
	 * Fetches the subjects of one school and returns only the list from the parsed reply, not the
	 * wrapper.
	 */
	@Override
	public List<SubjectEntity> getSubjects(SubjectRequest request) {

		String url = null;
		try {
			url = baseUrl + "/mobile/getsubjects.htm?login=" + URLEncoder.encode(request.getLogin(), "UTF-8")
					+ "&password=" + URLEncoder.encode(request.getPassword(), "UTF-8") + "&schoolId=" + request.getSchoolId();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String result = this.httpGet(url);
		Log.d(MainApplication.logTag + "_jsonresult", result + "");
		SubjectListResponse response = new Gson().fromJson(result, SubjectListResponse.class);
		return response.getSubjectList();
	}

	/**
	 * Builds a new Gson on every call, with DateDeserializer registered for Date. Only getFriends,
	 * login, getHomeworkAnswer and getAllTeachers parse with it; the other methods use a plain
	 * Gson and get no special date handling.
	 */
	@Override
	public Gson getGson() {
		GsonBuilder builder = new GsonBuilder();
		return builder.registerTypeAdapter(Date.class, new DateDeserializer(this)).create();
	}
	
	/**
	 * Submits a student's answer to a homework item, along the same lines as newHomework. uuid and
	 * studentId must be non-null, and attachment ids are sent only when the list is not empty.
	 */
	@Override
	public BaseResponse updateHomeworkAnswer(HomeworkAnswerRequest request) {
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("login", request.getLogin()));
		parameters.add(new BasicNameValuePair("password", request.getPassword()));
		parameters.add(new BasicNameValuePair("uuid", request.getUuid().toString()));
		parameters.add(new BasicNameValuePair("studentId", request.getStudentId().toString()));
		parameters.add(new BasicNameValuePair("content", request.getContent()));
		if (request.getAttachmentIds().size() > 0)
			parameters.add(new BasicNameValuePair("attachmentIds", request.getAttachmentIdsString()));

		String result = this.postForm(baseUrl + "/mobile/answerwork.htm", parameters);
		Log.d(MainApplication.logTag + "_jsonresult", result + "");
		BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
		return response;
	}

	// Unbinds this device from the push service for the given user
	@Override
	public BaseResponse unbindPush(String userId, String pushUserId, String channelId) {
		
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("userid", userId));
		parameters.add(new BasicNameValuePair("pushuserid", pushUserId));
		parameters.add(new BasicNameValuePair("channelid", channelId));
		parameters.add(new BasicNameValuePair("devicetype", "3"));
		String result = this.postForm(baseUrl + "/mobile/pushunbind.htm", parameters);
		Log.d(MainApplication.logTag + "_jsonresult", result +"");
		if(result != null){
			BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
			return response;
		}
		return null;
	
	}

	/**
	 * Fetches the classes the user holds a role in; getGrades depends on this reply being in grade
	 * order.
	 */
	@Override
	public ClassListResponse getClassList(MsgRequest request) {
		RestTemplate client = new RestTemplate();
		String url = null;
		try {
			url = baseUrl + "/mobile/getroledclasses.htm?login=" + URLEncoder.encode(request.getLogin(), "UTF-8")
					+ "&password=" + URLEncoder.encode(request.getPassword(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String result = this.httpGet(url);
		Log.d(MainApplication.logTag + "_jsonresult", result + "");
		ClassListResponse response = new Gson().fromJson(result, ClassListResponse.class);
		
		return response;
	}

	/**
	 * Uploads an activity file. The file goes in the part named upload, taken from the request's
	 * uploadify getters.
	 */
	@Override
	public SendActivityFileResponse sendActivityFile(SendAttachmentRequest request) {
		MultipartEntity content = new MultipartEntity();
		content.addPart("upload", new org.apache.http.entity.mime.content.FileBody(request.getUploadify()));
		// An UnsupportedEncodingException here is logged rather than thrown. The text parts not
		// yet added are then left out, and the upload is still sent with the parts added so far.
		try {
			content.addPart("uploadFileName", new StringBody(request.getUploadifyFileName()));
			content.addPart("login", new StringBody(request.getLogin(), org.apache.http.util.CharsetUtils.get("UTF-8")));
			content.addPart("password", new StringBody(request.getPassword()));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String result = this.postMultipart(baseUrl + "/mobile/uploadActivityMobile.htm", content);
		Log.d(MainApplication.logTag + "_jsonresult", result+"");
		if(result != null){
			SendActivityFileResponse response = new Gson().fromJson(result, SendActivityFileResponse.class);
			return response;
		}
		return null;
	}

	/**
	 * Fetches the student record linked to the logged-in account.
	 */
	@Override
	public StudentResponse getStudent(BaseRequest request) {
		RestTemplate client = new RestTemplate();
		String url = null;
		try {
			url = baseUrl + "/mobile/getstudent.htm?login=" + URLEncoder.encode(request.getLogin(), "UTF-8")
					+ "&password=" + URLEncoder.encode(request.getPassword(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String result = this.httpGet(url);
		Log.d(MainApplication.logTag + "_jsonresult", result + "");
		StudentResponse response = new Gson().fromJson(result,StudentResponse.class);
		return response;
	}

	/**
	 * Drops null-valued entries and posts the rest as a UTF-8 form to the given full URL; it
	 * returns the raw body or null without parsing it.
	 */
	@Override
	public String postWithParams(String urlString, Map<String, String> params) {		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		for(String key: params.keySet())
		{
			String value = params.get(key);
			if(value != null)
				pairs.add(new BasicNameValuePair(key, value));
		}		
		// The URL carries no parameters here, so logging it whole exposes no field values.
		Log.d(MainApplication.logTag + "_jsonrequest", urlString);
		String result = this.postForm(urlString,pairs);
		Log.d(MainApplication.logTag + "_jsonresult", result+"");
		return result;
	}

	/**
	 * Fetches the children linked to a parent account.
	 */
	@Override
	public MyChildrenResponse getMyChildren(MsgRequest request) {
		RestTemplate client = new RestTemplate();
		String url = null;
		try {
			url = baseUrl + "/mobile/getMyChildren.htm?login=" + URLEncoder.encode(request.getLogin(), "UTF-8")
					+ "&password=" + URLEncoder.encode(request.getPassword(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String result = this.httpGet(url);
		Log.d(MainApplication.logTag + "_jsonresult", result + "");
		MyChildrenResponse response = new Gson().fromJson(result, MyChildrenResponse.class);
		return response;
	}

	/**
	 * The request argument is not read: the parameters are whatever a newly created JxtParamMap
	 * holds, sent as a query through getWithParams, and the reply is parsed with the date-aware
	 * Gson.
	 */
	@Override
	public AllTeacherResponse getAllTeachers(MsgRequest request) {
		String url = baseUrl + "/mobile/getteachers.htm";
		String result = this.getWithParams(url, new JxtParamMap());
		AllTeacherResponse entity = this.getGson().fromJson(result, AllTeacherResponse.class);
		return entity;
	}

}
