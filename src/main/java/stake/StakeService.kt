package stake

/**
 * Retrofit service for the stake endpoints, created by ServiceModule and held by
 * StakeRepositoryImpl. No screen of the app calls a stake endpoint, so it declares no call.
 */
interface StakeService
