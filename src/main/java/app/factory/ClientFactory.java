package app.factory;

import Mb.d_2;

import repository.TjkRepository;

/**
 * Factory that builds the race card view model from the repository it is given.
 */
public abstract class ClientFactory implements d_2 {
    public static PelnoRiaViewModel newInstance(TjkRepository repository) {
        return new PelnoRiaViewModel(repository);
    }
}
