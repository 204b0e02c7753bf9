// TEMP (issue9 local compile only; issue7 writes the real one) -- DO NOT COMMIT
package api
class ApiResponse<T>(val data: T)
