/*
 * Static factory that builds a new HorseListViewModel from a repository and a Gson instance on
 * every call, holding no cache.
 */
package app.pridalor;

import dagger.internal.Factory;

import com.google.gson.Gson;

import repository.TjkRepository;

public abstract class ApiClientModule implements Factory<HorseListViewModel> {

    public static HorseListViewModel provideClient(final TjkRepository repository, final Gson gson) {
        return new HorseListViewModel(repository, gson);
    }
}
