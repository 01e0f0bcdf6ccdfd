/*
 * Pins ApiUrls' query-string format: pairs appear in map order, empty values stay as "key=", each
 * pair is followed by "&", and an empty map leaves a bare "?".
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApiUrlsTest {

    @Test
    public void queryStringsListEveryPairEachFollowedByAmpersand() {
        // A LinkedHashMap fixes the pair order, so the expected strings are stable.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("pageNo", 2);
        params.put("gpa", "");
        String api = ApiUrls.apiBaseUrl();
        assertEquals(api + "/api/v1/cases?pageNo=2&gpa=&", ApiUrls.casesUrl(params));
        assertEquals(api + "/api/v1/universities?pageNo=2&gpa=&", ApiUrls.universitiesUrl(params));
        assertEquals(api + "/api/v1/user-collections/universities?", ApiUrls.collectedUniversitiesUrl(Collections.emptyMap()));
    }
}
