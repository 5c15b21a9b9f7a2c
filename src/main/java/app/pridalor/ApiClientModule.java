package app.pridalor;

import inject.ProviderFactory;

import com.google.gson.Gson;

import data.RaceDataRepository;

public abstract class ApiClientModule implements ProviderFactory {

    /**
     * Builds a new HorseListViewModel on every call; nothing is cached, so each caller gets its
     * own instance.
     */
    public static HorseListViewModel provideClient(final RaceDataRepository repository, final Gson gson) {
        return new HorseListViewModel(repository, gson);
    }
}
