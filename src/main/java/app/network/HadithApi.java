/*
 * Retrofit interface whose fetchHadithsByChapter issues a GET to hadith_by_category.php, relative
 * to the Retrofit base URL. It sends chapterId as the chapter_id query parameter and expects a
 * HadithDataResponse body.
 */
package app.network;

import com.dranonor.asta.muwatta_malik.entity.HadithDataResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HadithApi {
    /**
     * Get the hadith details about a specific chapter
     *
     * @param chapterId The chapter id for which the api responses
     * @return The hadith data of the chapter as a Retrofit call object
     */
    @GET("hadith_by_category.php?")
    Call<HadithDataResponse> fetchHadithsByChapter(
            @Query("chapter_id") int chapterId
    );
}
