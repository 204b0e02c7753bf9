package useractions

/** Something the rider did in this session that later steps may ask about. */
interface UserAction
