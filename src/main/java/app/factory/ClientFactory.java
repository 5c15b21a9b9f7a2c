/*
 * Dagger Factory type whose static newInstance builds a PelnoRiaViewModel directly from the given
 * TjkRepository.
 */
package app.factory;

import dagger.internal.Factory;

import repository.TjkRepository;

public abstract class ClientFactory implements Factory<PelnoRiaViewModel> {
    public static PelnoRiaViewModel newInstance(TjkRepository repository) {
        return new PelnoRiaViewModel(repository);
    }
}
