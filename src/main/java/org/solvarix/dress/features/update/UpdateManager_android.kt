package org.solvarix.dress.features.update

// Android 平台的创建函数
fun createUpdateManager(): UpdateManager = AndroidUpdateManager()
