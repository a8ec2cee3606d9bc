/*
 * Retrofit interface whose single GET call fetches the game list from blog/list.
 */
package com.cyvevex.team;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface Api {

    @GET("blog/list")
    Call<List<Game>> retrieveGames();

}
