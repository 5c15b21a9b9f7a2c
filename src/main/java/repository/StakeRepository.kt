package repository

/** Stake data, bound to stake.StakeRepositoryImpl by RepositoryModule; no screen calls it yet, so it declares no call. */
interface StakeRepository
