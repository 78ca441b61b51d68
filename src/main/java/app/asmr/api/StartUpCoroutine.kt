package app.asmr.api

internal suspend fun AsmrApi.startUpCoroutine(): Boolean {
    // 加载设置
    val settingsResult: Result<SettingsVo> = fetchSettingsData()
    if(settingsResult.isFailure) {
        return false
    }
    
    val materialsResult: Result<MaterialsVo> = fetchUrlMaterials()
    if(materialsResult.isFailure) {
        return false
    }
    
    val authResult: Result<Response> = fetchConfirmData()
    return !authResult.isFailure
}
