package app.network;

import com.dranonor.asta.muwatta_malik.entity.HadithDataResponse;

import h.d_2;
import h.i0.f_2;
import h.i0.t;

public interface HadithApi {
    /**
     * Get the hadith details about a specific chapter
     *
     * @param chapterId The chapter id for which the api responses
     * @return The hadith data of the chapter as a Retrofit call object
     */
    @f_2("hadith_by_category.php?")
    d_2<HadithDataResponse> fetchHadithsByChapter(
            @t("chapter_id") int chapterId
    );
}
