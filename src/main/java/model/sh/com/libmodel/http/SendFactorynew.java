/*
 * Sends blocking HTTP requests with OkHttp and returns the response body or a NetResult status. A
 * lazily created singleton holds the UTF-8 charset and a ten-minute timeout. getByOkHttp builds a
 * GET query string. The two sendByOkHttp overloads build a form POST through OkHttpUtils, where
 * any value naming an existing file becomes a file part. uploadImgs sends a multipart body with
 * image files. Every call runs on the calling thread, and caught failures are printed and turned
 * into an empty string or a result with code 2.
 */
package model.sh.com.libmodel.http;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import model.sh.com.libmodel.okhttp.OkHttpUtils;
import model.sh.com.libmodel.okhttp.builder.PostFormBuilder;
import model.sh.com.libmodel.utils.MapUtils;
import model.sh.com.libmodel.utils.StringUtils;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SendFactorynew {

	public static volatile SendFactorynew sendFactory = null;
	private Charset charset = Charset.forName("UTF-8");
	/**
	 * Ten minutes in milliseconds (10*60*1000 = 600000), used as the connect, write and read
	 * timeouts of both form posts.
	 */
	private long outTime=10*60*1000;
	public static SendFactorynew getInstance(){
		// Double-checked locking: the null check is repeated inside the lock, so only one
		// instance is ever created.
		if (sendFactory == null){
			synchronized(SendFactorynew.class){
				if (sendFactory == null)
					sendFactory = new SendFactorynew();
			}
		}
		return sendFactory;
	}

	public String getByOkHttp(Map<String, Object> data, String netUrl) {
		String newUrl = netUrl ;
		String result = "";
		Set<String> sets = data.keySet();
		// The first key starts the query with ? unless netUrl already has one; every later key
		// uses &. Example: a=1 and b="x y" append ?a=1&b=x+y in the map's key order, since
		// URLEncoder turns a space into +.
		for (String key: sets) {
			if (newUrl.contains("?")) {
				// Keys and values are URL-encoded (UTF-8) as they are appended.
				newUrl += "&" + encode(key) + "=" + encode(MapUtils.getObject(data, key));
			} else {
				newUrl += "?" + encode(key) + "=" + encode(MapUtils.getObject(data, key));
			}
		}

		// A new client is built on each call, and execute blocks until the response arrives. On
		// IOException the empty string is returned.
		OkHttpClient okHttpClient = new OkHttpClient();
		final Request request = new Request.Builder()
				.url(newUrl)
				.build();
		final Call call = okHttpClient.newCall(request);

		try {
			Response response = call.execute();
			result = response.body().string();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}

	private String encode(Object value) {
		try {
			// String.valueOf turns a null value into the text "null". UTF-8 support is required on
			// every JVM, so the checked exception is rethrown as an unchecked one.
			return URLEncoder.encode(String.valueOf(value), charset.name());
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public String sendByOkHttp(Map<String, Object> data, String netUrl) {
		String result = "";
		try{
			PostFormBuilder builder = OkHttpUtils.post();
			Map<String, String> headers = new HashMap<String, String>();
			if (MapUtils.isNotEmpty(data)){

				Set<String> sets = data.keySet();
				// Each non-blank value is tried as a file path. If a file exists there, it is
				// attached under its key; otherwise the value is sent as a form field. Blank
				// values are always sent as plain fields.
				for (String key: sets) {
					String value = MapUtils.getString(data, key);
					if (StringUtils.isNotBlank(value)) {
						File file = null;
						try {
							file = new File(value);
						}catch (Exception e){
							e.printStackTrace();
						}
						if (file == null || !file.exists()) {  // 不是文件，作为普通参数提交
							builder.addParams(key, value);
						} else {  // 存在文件
							headers.put("APP-Key", "YOUR_APP_KEY");
							headers.put("APP-Secret", "YOUR_APP_SECRET");
							// The upload name is the text after the last /, for example
							// dir/pic.png gives pic.png.
							String[] temp = value.split("/");
							String fileName = temp[temp.length - 1];
							builder.addFile(key, fileName, file);
						}
					}else{
						builder.addParams(key, value);
					}
				}
			}

			builder.url(netUrl);
			// Headers are set only when at least one file part was attached, since the map stays
			// empty otherwise.
			if (MapUtils.isNotEmpty(headers))
				builder.headers(headers);

			Response respose = builder.build()
					.connTimeOut(outTime)
					.writeTimeOut(outTime)
					.readTimeOut(outTime)
					.execute();
			result = respose.body().string();
		}
		catch(Exception e){
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Builds the form the same way as the String overload. HTTP 200 maps to resCode 1, and any
	 * other status or an exception maps to 2. The body text is stored even for non-200 responses.
	 */
	public NetResult sendByOkHttp(String netUrl, Map<String, Object> data) {
		NetResult result = new NetResult();
		try{

			PostFormBuilder builder = OkHttpUtils.post();
			Map<String, String> headers = new HashMap<String, String>();
			if (MapUtils.isNotEmpty(data)){

				Set<String> sets = data.keySet();
				for (String key: sets) {
					String value = MapUtils.getString(data, key);
					if (StringUtils.isNotBlank(value)) {
						File file = null;
						try {
							file = new File(value);
						}catch (Exception e){
							e.printStackTrace();
						}
						if (file == null || !file.exists()) {  // 不是文件，作为普通参数提交
							builder.addParams(key, value);
						} else {  // 存在文件
							headers.put("APP-Key", "YOUR_APP_KEY");
							headers.put("APP-Secret", "YOUR_APP_SECRET");
							String[] temp = value.split("/");
							String fileName = temp[temp.length - 1];
							builder.addFile(key, fileName, file);
						}
					}else{
						builder.addParams(key, value);
					}
				}
			}

			builder.url(netUrl);
			if (MapUtils.isNotEmpty(headers))
				builder.headers(headers);

			Response respose = builder.build()
					.connTimeOut(outTime)
					.writeTimeOut(outTime)
					.readTimeOut(outTime)
					.execute();

			int resCode = respose.code();
			String resultStr = respose.body().string();
			if (resCode == 200)
				result.setResCode(1);
			else
				result.setResCode(2);
			result.setResult(resultStr);

		}
		catch(Exception e){
			e.printStackTrace();
			result.setResCode(2);
			result.setResult("请求异常");
		}

		return result;
	}

	/**
	 * Every map value becomes a text part. Each path in list is then attached under the shared
	 * part name files, typed image/png whatever its extension. Writes time out after 30 seconds,
	 * other timeouts keep OkHttp's defaults, and only IOException is caught.
	 */
	public NetResult uploadImgs(String netUrl, Map<String, Object> data,List<String> list) {
		NetResult result = new NetResult();

		OkHttpClient client = new OkHttpClient.Builder()
				.writeTimeout(30, TimeUnit.SECONDS).build();
		MultipartBody.Builder requestBodyBuilder;
		try {

			MediaType pngType = MediaType
					.parse("image/png");

			requestBodyBuilder = new MultipartBody.Builder()
					.setType(MultipartBody.FORM);

			Set<String> sets = data.keySet();
			for (String key: sets) {
				String value = MapUtils.getString(data, key);
				requestBodyBuilder.addFormDataPart(key, value); // 上传Key/Value
			}

			for (int i=0;i<list.size();i++) {
				// The part's file name is file.getName(), the last segment of the path.
				File file = new File(list.get(i));
				requestBodyBuilder.addFormDataPart(
						"files",
						file.getName(),
						RequestBody.create(pngType,
								file));
			}

			RequestBody requestBody = requestBodyBuilder
					.build();
			Request request = new Request.Builder().url(netUrl)
					.post(requestBody).build();

			Response respose = client.newCall(request).execute();
			int resCode = respose.code();
			String resultStr = respose.body().string();

			if(resCode == 200)
				result.setResCode(1);
			else
				result.setResCode(2);
			result.setResult(resultStr);

		} catch (IOException e) {
			e.printStackTrace();
			result.setResCode(2);
			result.setResult("请求异常");
		}

		return result;
	}

	public static void main(String[] args){
		Map<String,Object> upData=new HashMap<String, Object>();
		upData.put("method", "execute");
		upData.put("action", "getAllPlanList");

	}


	public static String getSDCardRootPath(){
		// Returns the external storage root path when storage is mounted, otherwise an empty
		// string.
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		String sdDir="";
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();

        }
        return sdDir;
	}
}
