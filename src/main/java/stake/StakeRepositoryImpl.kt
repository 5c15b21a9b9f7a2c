package stake

import repository.StakeRepository

/** The StakeRepository over StakeService (RepositoryModule); no screen asks it for anything yet. */
class StakeRepositoryImpl(private val service: StakeService) : StakeRepository
