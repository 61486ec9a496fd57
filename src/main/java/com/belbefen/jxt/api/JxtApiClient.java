package com.belbefen.jxt.api;

import a.b.a.g.a.a.e;
import a.b.a.g.a.j;
import a.b.a.j.l;
import a.b.a.n.g;
import a.b.a.s;
import a.b.a.y;
import a.c.c.a.d;

import android.util.Log;

import com.b.a.k;
import com.b.a.r;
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

public class JxtApiClient implements JxtApi {
	
	final String baseUrl = "http://www.school-platform.example";
	
	public d client;
	
	public JxtApiClient() {
		client = new d();
		client.a().add(new a.c.a.b.b.a_2());
	}

	@Override
	public BaseResponse checkHomework(HomeworkCheckRequest request) {
		List<y> parameters = new ArrayList<y>();
		parameters.add(new l("login", request.getLogin()));
		parameters.add(new l("password", request.getPassword()));
		parameters.add(new l("uuid", request.getUuid().toString()));
		parameters.add(new l("studentId", request.getStudentId().toString()));
		parameters.add(new l("correctGrade", request.getCorrectGrade()));
		parameters.add(new l("correctRemark", request.getCorrectRemark()));

		String result = this.postForm(baseUrl + "/mobile/checkwork.htm", parameters);
		Log.d(MainApplication.logTag + "_jsonresult", result);
		BaseResponse response = new k().a(result, BaseResponse.class);
		return response;
	}

	@Override
	public BaseResponse newHomework(HomeworkNewRequest request) {
		List<y> parameters = new ArrayList<y>();
		parameters.add(new l("login", request.getLogin()));
		parameters.add(new l("password", request.getPassword()));
		parameters.add(new l("schoolId", request.getSchoolId()));
		parameters.add(new l("since", request.getSince()));
		parameters.add(new l("issms", request.getIssms()));
		parameters.add(new l("publishclass", request.getPublishclass()));
		parameters.add(new l("subjectId", request.getSubjectId()));
		parameters.add(new l("subjectName", request.getSubjectName()));
		parameters.add(new l("content", request.getContent()));
		if (request.getAttachmentId().size() > 0)
			parameters.add(new l("attachmentIds", request.getAttachmentIdsString()));

		String result = this.postForm(baseUrl + "/mobile/sendmediawork.htm", parameters);
		Log.d(MainApplication.logTag + "_jsonresult", result);
		BaseResponse response = new k().a(result, BaseResponse.class);
		return response;
	}

	@Override
	public BaseResponse sendChat(SendChatRequest request) {
		List<y> parameters = new ArrayList<y>();
		parameters.add(new l("login", request.getLogin()));
		parameters.add(new l("password", request.getPassword()));
		parameters.add(new l("uid", request.getUid()));
		parameters.add(new l("content", request.getContent()));
		String result = this.postForm(baseUrl + "/mobile/sendmessage.htm", parameters);
		Log.d(MainApplication.logTag + "_jsonresult", result);
		BaseResponse response = new k().a(result, BaseResponse.class);
		return response;
	}

	@Override
	public BaseResponse sendComment(SendCommentRequest request) {

		List<y> parameters = new ArrayList<y>();
		parameters.add(new l("login", request.getLogin()));
		parameters.add(new l("password", request.getPassword()));
		parameters.add(new l("targetType", request.getTargetType()));
		parameters.add(new l("targetId", request.getTargetId()));
		parameters.add(new l("ownerId", request.getOwnerId()));
		parameters.add(new l("replyId", request.getReplyId()));
		parameters.add(new l("replyCommentId", request.getReplyCommentId()));
		parameters.add(new l("content", request.getContent()));

		String result = this.postForm(baseUrl + "/mobile/sendcomment.htm", parameters);
		Log.d(MainApplication.logTag + "_jsonresult", result);
		BaseResponse response = new k().a(result, BaseResponse.class);
		return response;

	}

	@Override
	public BaseResponse interactStudent(StudentInteractRequest request) {
		List<y> parameters = new ArrayList<y>();
		parameters.add(new l("login", request.getLogin()));
		parameters.add(new l("password", request.getPassword()));
		parameters.add(new l("type", request.getType()));
		parameters.add(new l("classId", request.getClassId()));
		parameters.add(new l("content", request.getContent()));
		String result = this.postForm(baseUrl + "/mobile/sendstudentinteract.htm", parameters);
		Log.d(MainApplication.logTag + "_jsonresult", result);
		BaseResponse response = new k().a(result, BaseResponse.class);
		return response;
	}

	@Override
	public BaseResponse sendWorkMessage(WorkMessageRequest request) {

		List<y> parameters = new ArrayList<y>();
		parameters.add(new l("login", request.getLogin()));
		parameters.add(new l("password", request.getPassword()));
		parameters.add(new l("receivers", request.getReceivers()));
		parameters.add(new l("notice", request.getNotice()));

		String result = this.postForm(baseUrl + "/mobile/publishOfficeNotice.htm", parameters);
		Log.d(MainApplication.logTag + "_jsonresult", result);
		BaseResponse response = new k().a(result, BaseResponse.class);
		return response;
	}

	// Binds this device to the push service for the given user
	@Override
	public BaseResponse sendForm(String userId, String pushUserId, String channelId) {
		List<y> parameters = new ArrayList<y>();
		parameters.add(new l("userid", userId));
		parameters.add(new l("pushuserid", pushUserId));
		parameters.add(new l("channelid", channelId));
		parameters.add(new l("devicetype", "3"));
		
		String result = this.postForm(baseUrl + "/mobile/pushbind.htm", parameters);
		Log.d(MainApplication.logTag + "_jsonresult", result + "");
		if(result != null)
		{
			BaseResponse response = new k().a(result, BaseResponse.class);
			return response;
		}
		return null;
	}

	@Override
	public BehaveListResponse getBehaveList(HomeworkRequest p) {
		d client = new d();
		String url = null;
		try {
			url = baseUrl + "/mobile/getClassBehaveCurrentDay.htm?login=" + URLEncoder.encode(p.getLogin(), "UTF-8")
					+ "&password=" + p.getPassword() + "&classId=" + p.getClassId();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String result = this.httpGet(url);
		Log.d(MainApplication.logTag + "_jsonresult", result);
		BehaveListResponse response = new k().a(result, BehaveListResponse.class);
		return response;
	}

	@Override
	public ChatDetailResponse getChatDetail(ChatDetailRequest request) {
		d client = new d();
		String url = null;
		try {
			url = baseUrl + "/mobile/getchatmessages.htm?login=" + URLEncoder.encode(request.getLogin(), "UTF-8")
					+ "&password=" + request.getPassword() + "&uid=" + request.getUid() + "&lastId=" + request.getLastId();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String result = this.httpGet(url);
		Log.d(MainApplication.logTag + "_jsonresult", result);
		ChatDetailResponse response = new k().a(result, ChatDetailResponse.class);
		if (response != null) {
			response.markMessageTypes();
		}
		return response;
	}

	@Override
	public EntityResponse fetchEntity(BaseRequest r) {
		d client = new d();
		String url = null;
		try {
			url = baseUrl + "/mobile/getfriends.htm?login=" + URLEncoder.encode(r.getLogin(), "UTF-8") + "&password="
					+ r.getPassword();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String result = this.httpGet(url);
		Log.d(MainApplication.logTag + "_jsonresult", result);
		FriendsResponse entity = this.getGson().a(result, FriendsResponse.class);
		EntityResponse<FriendsResponse> response = new EntityResponse<FriendsResponse>();
		response.setEntity(entity);
		return response;
	}

	@Override
	public EntityResponse<AuthResponse> fetchUserEntity(UserContext userContext) {
		String url = null;
		try {
			url = baseUrl + "/mobile/login.htm?login=" + URLEncoder.encode(userContext.getUsername(), "UTF-8")
					+ "&password=" + userContext.getPassword();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		k gson = this.getGson();
		String result = this.httpGet(url);
		Log.d(MainApplication.logTag + "_jsonresult", result);
		AuthResponse entity = gson.a(result, AuthResponse.class);
		EntityResponse<AuthResponse> response = new EntityResponse<AuthResponse>();
		response.setEntity(entity);
		response.setJson(result);
		return response;
	}

	@Override
	public HomeworkAnswerResponse getHomeworkAnswer(HomeworkAnswerRequest r) {
		d client = new d();
		String url = null;
		try {
			url = baseUrl + "/mobile/getanswer.htm?login=" + URLEncoder.encode(r.getLogin(), "UTF-8") + "&password="
					+ r.getPassword() + "&uuid=" + r.getUuid() + "&studentId=" + r.getStudentId();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String result = this.httpGet(url);
		Log.d(MainApplication.logTag + "_jsonresult", result);
		HomeworkAnswerResponse response = this.getGson().a(result, HomeworkAnswerResponse.class);
		return response;
	}

	@Override
	public SendAttachmentResponse sendAttachment(SendAttachmentRequest request)
			throws UnsupportedEncodingException {

		j content = new j();

		content.a("uploadify", new a.b.a.g.a.a.d(request.getUploadify()));
		content.a("uploadifyFileName", new e(request.getUploadifyFileName()));
		content.a("login", new e(request.getLogin(), a.b.a.n.e.a("UTF-8")));
		content.a("password", new e(request.getPassword()));

		String result = this.postMultipart(baseUrl + "/mobile/uploadattachment.htm", content);
		Log.d(MainApplication.logTag + "_jsonresult", result + "");
		if(result != null){
			SendAttachmentResponse response = new k().a(result,
					SendAttachmentResponse.class);
			return response;
		}
		return null;
	}

	@Override
	public SendPictureResponse sendPicture(SendPictureRequest request)
			throws UnsupportedEncodingException {
		j content = new j();

		content.a("upload", new a.b.a.g.a.a.d(request.getUpload()));
		content.a("uploadFileName", new e(request.getUploadFileName()));
		content.a("login", new e(request.getLogin(), a.b.a.n.e.a("UTF-8")));
		content.a("password", new e(request.getPassword()));
		String result = this.postMultipart(baseUrl + "/mobile/uploadifymobile.htm", content);
		Log.d(MainApplication.logTag + "_jsonresult", result + "");
		if(result != null){
			SendPictureResponse response = new k().a(result, SendPictureResponse.class);
			return response;
		}
		return null;
	}

	@Override
	public VersionResponse getVersion() {
		d client = new d();
		String url = null;
		url = baseUrl + "/mobile/getapiversion.htm?apitype=1";
		String result = this.httpGet(url);
		Log.d(MainApplication.logTag + "_jsonresult", result);
		VersionResponse response = new k().a(result, VersionResponse.class);
		return response;
	}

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

	public String postMultipart(String url, j content) {
		HttpURLConnection httpRequest = null;
		InputStreamReader reader = null;
		try {
			a.b.a.b.j httpClient = new a.b.a.h.b.k();
			httpClient.a().a("http.protocol.content-charset", "UTF-8");
			a.b.a.b.c.j httpPost = new a.b.a.b.c.j(url);
			httpPost.a(content);
			s response = httpClient.a(httpPost);
			if (response.a().b() == 200) {
				return g.c(response.b());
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

	public String postForm(String url, List<y> params) {
		HttpURLConnection httpRequest = null;
		InputStreamReader reader = null;
		try {
			a.b.a.b.j httpClient = new a.b.a.h.b.k();
			httpClient.a().a("http.protocol.content-charset", "UTF-8");
			a.b.a.b.c.j httpPost = new a.b.a.b.c.j(url);
			httpPost.a(new a.b.a.b.b.a_2(params, "UTF-8"));
			s response = httpClient.a(httpPost);
			if (response.a().b() == 200) {
				return g.c(response.b());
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

	@Override
	public String postParams(String url, Map<String, String> params) {

		String s = "?";
		
		try {
			for (String key : params.keySet()) {
				String value = params.get(key);

				if (value == null)
					continue;

				url = url + s + key + "=" + URLEncoder.encode(value, "UTF-8");
				s = "&";
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
		Log.d(MainApplication.logTag + "_jsonrequest", url);
		String result = this.httpGet(url);
		Log.d(MainApplication.logTag + "_jsonresult", result + "");
		return result;
	}

	@Override
	public List<GradeEntity> getGrades(MsgRequest r) {

		ClassListResponse response = getClassList(r);
		List<SchoolClass> classList = response.getMsglist();
		List<GradeEntity> gradeList = new ArrayList<GradeEntity>();
		String lastGradeName = "";
		GradeEntity currentGrade = null;
		// consecutive classes with the same "since" value are grouped into one grade
		for (SchoolClass c : classList) {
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

	@Override
	public List<SubjectEntity> getSubjects(SubjectRequest request) {

		String url = null;
		try {
			url = baseUrl + "/mobile/getsubjects.htm?login=" + URLEncoder.encode(request.getLogin(), "UTF-8")
					+ "&password=" + request.getPassword() + "&schoolId=" + request.getSchoolId();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String result = this.httpGet(url);
		Log.d(MainApplication.logTag + "_jsonresult", result);
		SubjectListResponse response = new k().a(result, SubjectListResponse.class);
		return response.getSubjectList();
	}

	@Override
	public k getGson() {
		r builder = new r();
		return builder.a(Date.class, new DateDeserializer(this)).a();
	}
	
	@Override
	public BaseResponse updateHomeworkAnswer(HomeworkAnswerRequest request) {
		List<y> parameters = new ArrayList<y>();
		parameters.add(new l("login", request.getLogin()));
		parameters.add(new l("password", request.getPassword()));
		parameters.add(new l("uuid", request.getUuid().toString()));
		parameters.add(new l("studentId", request.getStudentId().toString()));
		parameters.add(new l("content", request.getContent()));
		if (request.getAttachmentIds().size() > 0)
			parameters.add(new l("attachmentIds", request.getAttachmentIdsString()));

		String result = this.postForm(baseUrl + "/mobile/answerwork.htm", parameters);
		Log.d(MainApplication.logTag + "_jsonresult", result);
		BaseResponse response = new k().a(result, BaseResponse.class);
		return response;
	}

	// Unbinds this device from the push service for the given user
	@Override
	public BaseResponse submitForm(String userId, String pushUserId, String channelId) {
		
		List<y> parameters = new ArrayList<y>();
		parameters.add(new l("userid", userId));
		parameters.add(new l("pushuserid", pushUserId));
		parameters.add(new l("channelid", channelId));
		parameters.add(new l("devicetype", "3"));
		String result = this.postForm(baseUrl + "/mobile/pushunbind.htm", parameters);
		Log.d(MainApplication.logTag + "_jsonresult", result +"");
		if(result != null){
			BaseResponse response = new k().a(result, BaseResponse.class);
			return response;
		}
		return null;
	
	}

	@Override
	public ClassListResponse getClassList(MsgRequest p) {
		d client = new d();
		String url = null;
		try {
			url = baseUrl + "/mobile/getroledclasses.htm?login=" + URLEncoder.encode(p.getLogin(), "UTF-8")
					+ "&password=" + p.getPassword();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String result = this.httpGet(url);
		Log.d(MainApplication.logTag + "_jsonresult", result);
		ClassListResponse response = new k().a(result, ClassListResponse.class);
		
		return response;
	}

	@Override
	public SendActivityFileResponse sendActivityFile(SendAttachmentRequest request) {
		j content = new j();
		content.a("upload", new a.b.a.g.a.a.d(request.getUploadify()));
		try {
			content.a("uploadFileName", new e(request.getUploadifyFileName()));
			content.a("login", new e(request.getLogin(), a.b.a.n.e.a("UTF-8")));
			content.a("password", new e(request.getPassword()));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String result = this.postMultipart(baseUrl + "/mobile/uploadActivityMobile.htm", content);
		Log.d(MainApplication.logTag + "_jsonresult", result+"");
		if(result != null){
			SendActivityFileResponse response = new k().a(result, SendActivityFileResponse.class);
			return response;
		}
		return null;
	}

	@Override
	public StudentResponse getStudent(BaseRequest p) {
		d client = new d();
		String url = null;
		try {
			url = baseUrl + "/mobile/getstudent.htm?login=" + URLEncoder.encode(p.getLogin(), "UTF-8")
					+ "&password=" + p.getPassword();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String result = this.httpGet(url);
		Log.d(MainApplication.logTag + "_jsonresult", result);
		StudentResponse response = new k().a(result,StudentResponse.class);
		return response;
	}

	@Override
	public String postJsonParams(String urlString, Map<String, String> params) {		
		List<y> p = new ArrayList<y>();
		for(String key: params.keySet())
		{
			String value = params.get(key);
			if(value != null)
				p.add(new l(key, value));
		}		
		Log.d(MainApplication.logTag + "_jsonrequest", urlString);
		String result = this.postForm(urlString,p);
		Log.d(MainApplication.logTag + "_jsonresult", result+"");
		return result;
	}

	@Override
	public MyChildrenResponse getMyChildren(MsgRequest p) {
		d client = new d();
		String url = null;
		try {
			url = baseUrl + "/mobile/getMyChildren.htm?login=" + URLEncoder.encode(p.getLogin(), "UTF-8")
					+ "&password=" + p.getPassword();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String result = this.httpGet(url);
		Log.d(MainApplication.logTag + "_jsonresult", result);
		MyChildrenResponse response = new k().a(result, MyChildrenResponse.class);
		return response;
	}

	@Override
	public AllTeacherResponse getAllTeachers(MsgRequest r) {
		String url = baseUrl + "/mobile/getteachers.htm";
		String result = this.postParams(url, new JxtParamMap());
		AllTeacherResponse entity = this.getGson().a(result, AllTeacherResponse.class);
		return entity;
	}

}
