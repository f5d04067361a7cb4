package com.lanratra.android.common.smarthttp;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters in the order they are put: a query string for GET, a JSON body for POST.
 */
public class SmartParams {

	private final Map<String, Object> m_params = new LinkedHashMap<String, Object>();

	public void put(String key, Object value) {
		m_params.put(key, value);
	}

	String toQuery() {
		StringBuilder query = new StringBuilder();
		try {
			for (Map.Entry<String, Object> entry : m_params.entrySet()) {
				if (query.length() > 0) {
					query.append('&');
				}
				query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return query.toString();
	}

	String toJson() {
		return new Gson().toJson(m_params);
	}
}
