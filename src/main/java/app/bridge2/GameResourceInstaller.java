/*
 * Downloads, unpacks and verifies the game's content files, driven by a JSON file list fetched
 * from a server. install builds every URL and local path from the app's files directory, the
 * resource URL, the version and the graphics type. It then calls loadFileList, loadPatchList and
 * UpdateToVersion in that order, and wipes the install and zipped directories if the update fails.
 * UpdateToVersion downloads each zipped archive in turn through HttpDownloader, unzips it into the
 * install directory, fetches any newer patch files, then checks the required files by MD5. Two
 * small files hold the last archive index and the installed versions, so an interrupted run
 * resumes and a finished run is not repeated. Dialogs block the calling thread in a sleep loop
 * until a listener object sets the shared m_dialogDismissed and m_acceptUser flags.
 */
package app.bridge2;

import android.os.Environment;
import android.os.StatFs;

import com.kakaogames.ppd.R;
import com.kakaogames.ppd.UE3JavaApp;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Timer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps its paths, parsed lists and dialog state in public fields that install fills, so most
 * methods expect install to have run first on the same instance.
 */
public class GameResourceInstaller
{
	/**
	 * Base server URL; install appends the version and "/PYGame/" to it to form m_srcUrl and
	 * m_patchDir.
	 */
	public String m_gameResourceURL;
    public UE3JavaApp m_app;
    /**
     * Used both as the server subdirectory under PYGame and as the local install subdirectory
     * under PYGame.
     */
    public String m_graphicsType;
    /**
     * The app's files directory, which is the root of the zipped and install directories and of
     * the version and progress files.
     */
    public String m_contentRoot;
    /**
     * For base B, version 5 and graphics type T this is B/5/PYGame/T; filelist.txt and every
     * archive are fetched from under it.
     */
    public String m_srcUrl;
    public String m_cookedDir;
    /**
     * Archives land here before extraction; unzip deletes each one afterwards, so this directory
     * holds at most one archive at a time.
     */
    public String m_zippedDir;
    /**
     * Receives the unzipped content and also patch files, which are saved here directly; required
     * files are checked here.
     */
    public String m_installDir;
    public String m_fileListText;
    /**
     * Parsed filelist.txt, or null when it could not be parsed.
     */
    public JSONObject m_fileList;
    public HttpDownloader m_downloader;
    /**
     * Server directory of patches, with one subdirectory per patch version number.
     */
    public String m_patchDir;
    public String m_patchListText;
    public JSONObject m_patchList;
    /**
     * True whenever patch list text was fetched; it enables both the patch stage and the patch
     * fallback in the required-file check.
     */
    public boolean m_hasPatch;
    /**
     * Set only on failure, to "DownloadFail", "UnZipFail", "CheckFileFailed", "JSONException" or
     * "DownloadError"; "CheckFileFailed" also suppresses the download prompt on a later
     * UpdateToVersion call.
     */
    public String m_errorState = "";
    /**
     * Added to the space check so the download never plans to fill the disk completely.
     */
    public long m_reserveSize = 10*1024*1024; //10MB reserved
    /**
     * Content version read from the version file; 0 means nothing recorded, and any value
     * different from the requested version forces the content download.
     */
    public int m_versionCodeApp = 0;
    /**
     * Last patch version applied; patches with a higher "version" are downloaded.
     */
    public int m_versionCodePatch = 0;
    public boolean m_installing = false;
    /**
     * When true, askWifiWarning returns without showing its dialog.
     */
    public boolean m_wifiOnly = false;

    /**
     * 1 selects the second download message string; any other value selects the first.
     */
    public int m_messageStyle = 0;
    /**
     * Set false just before a dialog is shown; the showing method sleeps in 100 ms steps until a
     * listener sets it back to true.
     */
    public boolean m_dialogDismissed = true;
    /**
     * Reset to false before each dialog; if it is still false once the dialog closes, the process
     * is killed.
     */
    public boolean m_acceptUser = true;        // 유저의 선택결과

    public String m_VersionFilePath;           // 버전정보 파일을 저장하는 경로 ex) /data/data/패키지이름/files/PYGame/DownLoadVersion.txt
    /**
     * Holds a single decimal archive index written by saveProgress.
     */
    public String m_ProgressFilePath;          // 다운도중에 중단했을때를 위해서 진행률을을 저장하는 경로 ex) /data/data/패키지이름/files/PYGame/LastDownLoadFile.txt
    /**
     * Once true the wifi prompt is not shown again; checkEtcFiles also sets it after its error
     * dialog.
     */
    public boolean m_wifiCheckerConfirmed = false;   // wifi를 체크하는 메세지를 본 경우 true;
    /**
     * Keeps the redownload warning to one showing per instance.
     */
    public boolean m_warningPopuped = false;         // 필수파일이 잘못된 경우 경고메세지를 확인한적이 있는 경우 true;
    /** Downloads of one file tried before the install fails. */
    public static final int MAX_TRIES = 3;

    /**
     * The body is empty, so Log calls in this class produce no output.
     */
    public static void Log(String txt)
    {
    }

    /**
     * 지정한 디렉토리가 없으면 생성한다
     * @param path 검사할 경로
     */
    public static void MakeDirectory(String path)
    {
        // mkdirs also creates any missing parent directories in the path.
        File f = new File(path);
        if (f.exists() == false)
            f.mkdirs();
    }

    /**
     * 지정된 버전으로 업데이트되도록 파일들을 다운로드
     * 여러개의 파일을 항목에 따라 반복해서 다운로드한다
     * @param witch 업데이트할 버전 번호
     * @return 성공했으면 true
     */
    public final boolean UpdateToVersion(int witch)
    {
        // Becomes true only after every required file passes its check; only then is the version
        // file written.
        boolean ret = false;
        JSONArray FilesList;
        JSONArray CheckFilesList;
        JSONArray EtcFilesList;
        JSONArray PatchNumList;

        int totalCount = 0;
        int totalCheckCount = 0;
        int totalFiles = 0;
        int totalArchiveFiles = 0;
        int maxArchiveFile = 0;
        int lastPatchVersion = 0;
        long requiredSpace = 0L;
        // Shared by the content and patch loops and reset after each success, so MAX_TRIES counts
        // consecutive failures of one file.
        int failedTries = 0;
        // Stays null until downloading starts, so the catch blocks cancel it only when it exists.
        Timer BlinkTimer = null;

        try
        {
            // Each entry of "files" is an array of name, size, extra size and MD5; check and etc
            // entries are name, size and MD5.
            FilesList = m_fileList.getJSONArray("files");           //모든 다운로드 대상파일
            CheckFilesList = m_fileList.getJSONArray("check files");//필수파일
            EtcFilesList = m_fileList.getJSONArray("etc check files");
            totalCount = m_fileList.getInt("count");                //전체파일수
            totalCheckCount = m_fileList.getInt("check count");     //필수파일수
            // getInt limits every size total to the int range, about 2 GB.
            totalFiles = m_fileList.getInt("total file size");      //압축포함 전체크기
            totalArchiveFiles = m_fileList.getInt("total archive file size");//압축안한 전체크기
            maxArchiveFile = m_fileList.getInt("max archive file size");    //가장 큰 압축파일크기 - 하나씩 순서대로 다운받으므로 압축파일 크기만 체크하면 됨.
            if (m_hasPatch)
                lastPatchVersion = m_patchList.getInt("last version");
            // The long cast makes the sum long arithmetic; for example 400 MB of files, a 50 MB
            // largest archive and the 10 MB reserve give 460 MB required.
            requiredSpace = (long) totalFiles + maxArchiveFile + m_reserveSize;    //필요한 공간 = 전체크기 + 가장 큰 파일의 압축크기 + 예약된 크기(10MB)
            Log("files : " + FilesList.toString());
            Log("check files : " + CheckFilesList.toString());
            Log("file count : " + totalCount);
            Log("check count : " + totalCheckCount);
            Log("total files size : " + totalFiles);
            Log("max archive files size : " + maxArchiveFile);
            Log("patch last version : " + lastPatchVersion);

            // SharedLibs 경로에 있는 파일 확인
            checkEtcFiles(EtcFilesList);

            // 각 다운로드 경로를 확인하면서 필요시 디렉토리 생성
            MakeDirectory(m_installDir);                        // /data/data/패키지이름/files/PYGame/Fiona
            MakeDirectory(m_zippedDir);                         // /data/data/패키지이름/files/zipped

            // 버전파일은 업데이트가 끝나기 전에는 설치가 완전하지 않은 상태이므로
            // 일단 비어있는 값으로 로딩을 시도한다.
            loadVersionFile();

            // 앱의 버전과 필요한 버전이 같으면 다운로드 할것이 없습니다.
            if (m_versionCodeApp != witch)
            {
                // 버전파일이 없어서 다운받는 경우(최초다운로드 또는 버전정보문제)
                // 그리고 파일체크에러인경우는 창내지 않는다.
                if(m_errorState.equals("CheckFileFailed") == false)
                {
                    // 사용자 진행여부 확인
                    askDownloadContent(totalArchiveFiles);
                }

                // 용량체크
                checkFreeSpace(requiredSpace);

                // 여기서 부터 다운로드 작업이 시작됩니다.
                m_installing = true;                // 다운해야 할 것이 있으니까 설치중으로 만든다.
                m_app.setKillOnExit(true);

                // 주기적으로 로딩창을 새로고침 해주는 타이머태스크 생성
                PopupBlinkTask BlinkTask = new PopupBlinkTask(this);
                BlinkTimer = new java.util.Timer();
                // The blink task first runs after 10 seconds and then every 10 seconds; every exit
                // from the content loop cancels this timer.
                BlinkTimer.schedule(BlinkTask, 10*1000, 10*1000);

                // 프로그레스바 애니매이션을 위한 타이머 생성  - 30초 이후부터 작동함.
                PopupRefreshTask refreshTask = new PopupRefreshTask(this);
                Timer refreshTimer = new java.util.Timer();
                // One-shot task that runs once, 30 seconds after the download starts.
                refreshTimer.schedule(refreshTask, 30*1000);

                // 마지막 다운로드 중단되었던 시점 부터 다운로드를 시작하기 위해서,
                // 마지막에 진행된 인덱스를 읽는다.
                int CurIndex = readProgress();

                // 처음과 끝을 지정해서 다운로드하면 됩니다.
                for (int i= CurIndex; i < totalCount; )
                {
                    JSONArray FileInfo = FilesList.getJSONArray(i);
                    String fileName = FileInfo.getString(0);
                    long srcSize = FileInfo.getLong(1);                             // 원본 파일 사이즈
                    // For sizes 1000 and 200 this is 1200; the bar during the download is then
                    // getProgress scaled by 1000/1200.
                    long packedSize = srcSize + FileInfo.getLong(2);                // 압축된 파일 사이즈
                    String md5Value = FileInfo.getString(3);

                    String currentFileURL = m_srcUrl + "/" + fileName;
                    int index = i + 1;
                    final long p_srcSize = srcSize;                                 // for inner class
                    final long p_packedSize = packedSize;                           // for inner class

                    askWifiWarning();                           // wifi 경고메세지 확인 (한번만 한다)

                    // Saving the index before the download means an interrupted run restarts this
                    // same archive.
                    saveProgress(i);
                    showProgress(0.f, index, totalCount);       // percent, index, total
                    final String currentFileNameToSave = m_zippedDir + "/" + fileName;
                    final String currentLocalFilePath = m_installDir + "/";

                    // Returns while the transfer continues; the loop below polls isDownloading
                    // every 100 ms to update the bar.
                    m_downloader.startDownload(currentFileURL, p_srcSize, currentFileNameToSave, md5Value);      // url, size, path, md5
                    Log("from : " + currentFileURL);
                    Log("to : " + currentFileNameToSave);

                    // 다운로드 중일때 루프
                    while(m_downloader.isDownloading())
                    {
                        // 몇KB인지에 따라서 지연시간을 변동할 수 있다. 100자루 아직은 고정지연시간이다.
                        showProgress((float) p_srcSize * m_downloader.getProgress() / p_packedSize, index, totalCount);
                        try
                        {
                            Thread.sleep(100);  // 프로그레스바가 자연스럽게 애니매이션 되도록 지연을 넣는다
                        }
                        catch (InterruptedException ex)
                        {
                            ex.printStackTrace();
                        }
                    }

                    // 다운로드 완료후 결과
                    boolean dlOK = m_downloader.isSuccess();
                    Log("download ok ? " + dlOK);
                    if(dlOK == false)
                    {
                        // Pre-increment: the first two consecutive failures retry, and the third
                        // returns false with "DownloadFail".
                        if (++failedTries >= MAX_TRIES)
                        {
                            BlinkTimer.cancel();
                            m_errorState = "DownloadFail";
                            return false;
                        }
                        // 다운로드 실패한 파일을 삭제한다. 1초기다렸다가
                        // 인덱스는 그대로 두고 같은 파일을 다시 받는다.
                        try
                        {
                            Thread.sleep(1*1000);
                        }
                        catch (InterruptedException ex)
                        {
                            ex.printStackTrace();
                        }
                        Log("downloaded failed. delete it and retry");
                        try
                        {
                            // The partial file is removed so the retry starts from an empty file.
                            File badFile = new File(currentFileNameToSave);
                            if (badFile.exists())
                                badFile.delete();
                        }
                        catch (Exception ex)
                        {
                            Log("exception caught @ badFile.delete() : " + ex.toString());
                        }
                    }
                    // 정상적으로 다운로드된 경우 다음과정을 진행한다.
                    else
                    {
                        // params
                        PopupTimerParams params = new PopupTimerParams(this, p_srcSize, p_packedSize, index, totalCount);

                        // unzipping and save files
                        boolean rc = this.unzip(currentFileNameToSave, currentLocalFilePath, params);
                        if (rc == false)
                        {
                            BlinkTimer.cancel();
                            m_errorState = "UnZipFail";
                            return false;
                        }
                        // index equals i + 1, so this advances to the next archive and clears the
                        // failure count.
                        i = index;
                        failedTries = 0;
                    }
                }

                // 본문 다운로드 및 압축풀기 완료한것이니까 끝났다고 알린다.
                BlinkTimer.cancel();

                // 여기까지 왔다면 새로받아야되는 본문은 모두 제대로 받은것이니까 파일버전을 갱신해둔다.
                m_versionCodeApp = witch;
                // With the progress file gone, the next content download starts at index 0.
                clearProgress();
            }


            // patch 부분
            if (m_hasPatch && m_versionCodePatch < lastPatchVersion)
            {
                // 최신버전을 받기 위해서 패치가 필요
                PatchNumList = m_patchList.getJSONArray("patch");
                int patchTotal = 0;
                int patchIndex = 0;

                // 패치목록에 있는 전체의 다운로드를 진행해야할 파일의 개수를 구한다.
                for (int i = 0; i < PatchNumList.length(); i++)
                {
                    JSONObject PatchNum = PatchNumList.getJSONObject(i);
                    int curPatchNum = PatchNum.getInt("version");
                    if (curPatchNum > m_versionCodePatch)
                    {
                        patchTotal += PatchNum.getInt("count");
                    }
                }

                // 프로그래스바에 표시해야됨
                m_app.setKillOnExit(true);
                showPatchProgress(0);

                // 역순(오래된것 -> 새로운것)으로 설치해야한다
                for(int i = PatchNumList.length()-1; i >= 0; i--)
                {
                    JSONObject PatchNum = PatchNumList.getJSONObject(i);
                    int curPatchNum = PatchNum.getInt("version");
                    if (curPatchNum > m_versionCodePatch)
                    {
                        JSONArray FileArray = PatchNum.getJSONArray("files");
                        // j advances only after a successful download, so a failed file is retried
                        // in place.
                        for(int j = 0; j < FileArray.length(); )
                        {
                            // 현재 패치버전보다 최신버전이면 패치해야하므로 다운로드를 진행한다.
                            boolean currentPatchResuilt = false;
                            JSONArray PatchInfo = FileArray.getJSONArray(j);
                            String fileName = PatchInfo.getString(0);
                            long fileSize = PatchInfo.getLong(1);
                            String md5Value = PatchInfo.getString(2);

                            // from : http://...../PYGame/Patch/2/1.json
                            String currentFileURL = m_patchDir + "/" + curPatchNum + "/"  + fileName;

                            askWifiWarning();                           // wifi 경고메세지 확인 (한번만 한다)

                            // Patch files are saved straight into the install directory and are
                            // not unzipped.
                            final String currentFileNameToSave = m_installDir + "/" + fileName;
                            m_downloader.startDownload(currentFileURL, fileSize, currentFileNameToSave, md5Value);      // url, size, path, md5
                            Log("from : " + currentFileURL);
                            Log("to : " + currentFileNameToSave);

                            // 다운로드 중일때 루프
                            while(m_downloader.isDownloading())
                            {
                                // 패치쪽은 프로그레스바를 보여주지 않는다.
                                try
                                {
                                    Thread.sleep(100);
                                }
                                catch (InterruptedException ex)
                                {
                                    ex.printStackTrace();
                                }
                            }

                            // 다운로드 완료후 결과
                            currentPatchResuilt = m_downloader.isSuccess();
                            Log("download ok ? " + currentPatchResuilt);
                            if (currentPatchResuilt == true)
                            {
                                patchIndex++;
                                j++;
                                failedTries = 0;
                                // For example 3 of 12 files done gives 0.25, shown as " 25%".
                                float percent = (float)patchIndex / patchTotal;
                                showPatchProgress(percent);
                            }
                            else
                            {
                                // Same retry rule as the content loop: the third consecutive
                                // failure returns false with "DownloadFail".
                                if (++failedTries >= MAX_TRIES)
                                {
                                    m_errorState = "DownloadFail";
                                    return false;
                                }
                                // 다운로드 실패한 파일을 삭제한다. 1초기다렸다가
                                // 같은 파일을 다시 받는다.
                                try
                                {
                                    Thread.sleep(1*1000);
                                }
                                catch (InterruptedException ex)
                                {
                                    ex.printStackTrace();
                                }
                                Log("downloaded failed. delete it and retry");
                                try
                                {
                                    File badFile = new File(currentFileNameToSave);
                                    if (badFile.exists())
                                        badFile.delete();
                                }
                                catch (Exception ex)
                                {
                                    Log("exception caught @ badFile.delete() : " + ex.toString());
                                }
                            }
                        }//for
                    }//if
                }//for

                // Recorded only after every newer patch file downloaded; saved later together with
                // the content version.
                m_versionCodePatch = lastPatchVersion;
            }

            // 역시나 최초의 로딩에러시(파일없음,용량부족) 다른 파일과의 연동되어야되는 파일이나,
            // 잘못된것이면 안되는필수파일들이 있는 부분
            for(int i = 0; i < totalCheckCount; i++) {
                JSONArray CheckFiles = CheckFilesList.getJSONArray(i);
                String fileName = CheckFiles.getString(0);
                long fileSize = CheckFiles.getLong(1);
                String md5Value = CheckFiles.getString(2);
                String cacheFileName = m_installDir + "/" + fileName;

                boolean rc = checkLocalFile(cacheFileName, fileSize, md5Value);
                if(rc == false)
                {
                    // patch가 있다면 patch 파일로 확인해본다
                    if (m_hasPatch)
                    {
                        // A file replaced by a patch no longer matches the base list's MD5, so the
                        // patch list's MD5 for that name is tried next.
                        rc = checkLocalPatchFile(cacheFileName);
                    }
                    // 이래도 안되면 ...
                    if (rc == false)
                    {
                        // 에러메세지를 보여주고 버전파일을 삭제하면서 앱을 죽인다.
                        askRedownloadWarning();
                        // Zeroing both versions makes the next run download all content and
                        // patches again; install also deletes the install and zipped directories
                        // after this false return.
                        clearVersionFile();
                        m_errorState = "CheckFileFailed";
                        return false;
                    }
                }
            }

            // 여기까지 왔다면 성공한거다
            ret = true;
        }
        catch (JSONException ex)
        {
            ret = false;
            Log("JSONException caught  : " + ex.toString());
            m_errorState = "JSONException";
            if (BlinkTimer != null) BlinkTimer.cancel();
        }
        catch (Exception ex)
        {
            ret = false;
            Log("error at Download() : " + ex.toString());
            m_errorState = "DownloadError";
            if (BlinkTimer != null) BlinkTimer.cancel();
        }

        // The version file is written only on full success, so any failure leaves the earlier
        // versions on disk.
        if (ret)
            saveVersionFile();

        return ret;
    }

    /**
     * 다운로드된 파일이 압축풀기전 상태에서 설치중인경우 파일진행률을 기록한다.
     * @param _NowFileNum 현재 다운로드된 파일의 순서를 나타내는 번호
     */
    public final void saveProgress(int _NowFileNum)
    {
        // Replaces the file with one decimal index; errors are printed and ignored, in which case
        // a later resume reads whatever the file held before.
        try
        {
            FileOutputStream fos = new FileOutputStream(m_ProgressFilePath);
            BufferedWriter bufw = new BufferedWriter(new OutputStreamWriter(fos));
            bufw.write(Integer.toString(_NowFileNum));
            bufw.flush();
            bufw.close();
            fos.close();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    // 진행률을 지운다. - checkfile파일전까지 정상적으로 보내고 완료되었을때
    public final void clearProgress()
    {
        // Deleting the file makes readProgress return 0.
        File f = new File(m_ProgressFilePath);
        if(f.exists())
            f.delete();
    }
    /*
     * filelist.txt를 다운로드하여 json object로 변환한다
     * @return 성공했으면 true
     */
    public boolean loadFileList()
    {
        // Returns false when the text does not parse as JSON.
        boolean rc = true;
        String url = m_srcUrl + "/filelist.txt";
        m_fileListText = m_downloader.fetchString(url);
        if(m_fileListText == "")
        {
            String txt = "cannot retrieve file list txt : " + m_fileListText;
            rc = false;
            txt = "from : " + url;
        }

        // Cleared before parsing so a failed parse leaves no list from an earlier call.
        m_fileList = null;
        try
        {
            m_fileList = new JSONObject(m_fileListText);
        } catch (JSONException e) {
            rc = false;
            e.printStackTrace();
        }
        return rc;
    }
    // 패치정보 파일을 다운받는다.
    public void loadPatchList()
    {
        // patchlist.txt 다운로드
        String url = m_patchDir + "/patchlist.txt";
        // An empty fetch result turns off both the patch stage and the patch fallback check.
        m_patchListText = m_downloader.fetchString(url);
        if(m_patchListText == "")
        {
            m_hasPatch = false;
        }
        else
        {
            m_hasPatch = true;
        }

        // JSON 파싱
        m_patchList = null;
        if(m_hasPatch)
        {
            try
            {
                m_patchList = new JSONObject(m_patchListText);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 다운받은 값이 압축풀기 이전상태라면, 이전진행상태를 로딩한다
     * @return 바로 이전에 설치하려고 했던 파일의 순서를 나타내는 번호
     */
    public final int readProgress() {
        // The last line that parses wins; a non-numeric line throws, and the value parsed before
        // it is returned, 0 if none.
        int ans = 0;
        File pf = new File(m_ProgressFilePath);
        if(pf.exists() == false)
            return ans;
        try
        {
            FileInputStream fis = new FileInputStream(m_ProgressFilePath);
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(fis));
            String line = null;
            while((line = bufReader.readLine()) != null)
            {
                ans = Integer.parseInt(line);
            }
            bufReader.close();
            fis.close();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return ans;
    }
    /**
     * 버전파일을로딩한다
     */
    public final void loadVersionFile() {
        // When the file is missing the fields keep their current values.
        File vf = new File(m_VersionFilePath);
        if(vf.exists()==false)
            return;
        String jsonString = "";
        String line = null;

        try
        {
            FileInputStream fis = new FileInputStream(m_VersionFilePath);
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(fis));
            while((line=bufReader.readLine())!=null)
            {
                // Lines are joined without separators, which is harmless for single-line JSON as
                // saveVersionFile writes.
                jsonString += line;
            }
            bufReader.close();
            fis.close();


            JSONObject JSONObj = new JSONObject(jsonString);
            // org.json getInt also accepts numeric strings, which is how saveVersionFile's string
            // values are read back; if the second key fails, the first value is already set.
            m_versionCodeApp = JSONObj.getInt("appVersionCode");
            m_versionCodePatch = JSONObj.getInt("patchVersionCode");

        }
        catch (Exception ex)
        {
            Log("version text read failed. : " + ex.toString());
        }

    }
    public final void saveVersionFile()
    {
        // Both versions are written as strings, producing for example
        // {"appVersionCode":"12","patchVersionCode":"3"}.
        String app = String.valueOf(m_versionCodeApp);
        String patch = String.valueOf(m_versionCodePatch);
        String json = "";
        JSONObject GameObject = new JSONObject();
        try
        {
            GameObject.put("appVersionCode", app);
            GameObject.put("patchVersionCode", patch);

        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        json = GameObject.toString();
        try
        {
            FileOutputStream fos;
            BufferedWriter bufw;

            fos = new FileOutputStream(m_VersionFilePath);
            bufw = new BufferedWriter(new OutputStreamWriter(fos));
            bufw.write(json);
            bufw.flush();

            bufw.close();

            fos.close();
        }
        catch (Exception ex)
        {
            Log("DownLoadVersion text write failed. : " + ex.toString());
        }
    }
    /**
     * 지정된 경로와 하위의 파일/디렉토리를 조사하며 모두 삭제
     * @param path 삭제할 경로
     */
    public final void delete(String path)
    {
        // Depth-first: children are removed before their directory, because a non-empty directory
        // cannot be deleted.
        File root = new File(path);
        File[] roots = root.listFiles();

        if(root.exists())
        {
            for(File f : roots)
            {
                if(f.isDirectory())
                    delete(f.getAbsolutePath());
                else
                    f.delete();
            }
            root.delete();
        }
    }
    /**
     * 버전파일을 삭제함
     */
    public final void clearVersionFile() {
        // Both in-memory versions return to 0 so the current instance also treats the install as
        // absent.
        File vf = new File(m_VersionFilePath);
        if(vf.exists())
            vf.delete();
        m_versionCodeApp = 0;
        m_versionCodePatch = 0;
    }
    /**
     * Available bytes are the data partition's free blocks times its block size; for example
     * 100,000 blocks of 4096 bytes give 409,600,000 bytes.
     */
    public final void checkFreeSpace(long RequiredSize)
    {
        // 비어있는 데이터의 크기 확인
        String path = Environment.getDataDirectory().getPath();
        StatFs mStatFs = new StatFs(path);
        long availableSize = 0;

        availableSize = mStatFs.getAvailableBlocksLong() * mStatFs.getBlockSizeLong();
        String txt = "availableSize : " + availableSize;
        txt = "RequiredSize : " + RequiredSize;

        // m_reserveSize만큼은 비워둬야 안전하기 때문에..
        if (availableSize < RequiredSize)
        {
            // 비어있는 공간이 없는 경우
            m_dialogDismissed = false;
            m_acceptUser = false;
            // Integer division truncates, so 482,344,960 bytes show as 460 MB.
            long sizeToShow = RequiredSize / 1024 / 1024;                   // MB 단위로 변환
            String MessageNotEnoughSpace = String.format(m_app.getString(R.string.DownloadMessage_notEnoughSpace), sizeToShow);
            m_app.showMessageBox(MessageNotEnoughSpace, m_app.getString(R.string.OK), new DialogDeclineListener(this), "", null,  null);
            // Blocks until the dialog's listener sets m_dialogDismissed; killProcess follows
            // unless the listener set m_acceptUser to true.
            while(!m_dialogDismissed)
            {
                try
                {
                    Thread.sleep(100);   // 0.1초동안 정지
                }
                catch(Exception e)
                {
                }
            }

            if (m_acceptUser == false)
                m_app.killProcess();    // 비어 있는 공간이 없으므로 강종시킨다.
        }
    }
    /**
     * Called before every file download, but after the first accepted dialog it returns at once.
     */
    public final void askWifiWarning()
    {
        if (m_wifiOnly)
            return;
        if (m_wifiCheckerConfirmed)
            return;

        m_dialogDismissed = false;
        m_acceptUser = false;
        m_app.showMessageBox(String.format(m_app.getString(R.string.NoWifiWarning)),
                m_app.getString(R.string.Yes), new DialogConfirmPersistListener(this),
                m_app.getString(R.string.No), new DialogCancelListener(this), null);
        while(!m_dialogDismissed)
        {
            try
            {
                Thread.sleep(100);   // 0.1초동안 정지
            }
            catch(Exception e)
            {
            }
        }
        // Declining the dialog ends the process instead of returning to the download loop.
        if(m_acceptUser == false)
            m_app.killProcess();

        m_wifiCheckerConfirmed = true;
    }
    /**
     * Only the entry named by the native library file below is checked, against the app's native
     * library directory; every other entry is skipped.
     */
    public final void checkEtcFiles(JSONArray EtcFilesList)
    {
        boolean libIsGood = true;
        String txt = "CheckEtcFile : "+ EtcFilesList.length();
        try
        {
            for(int i = 0; i < EtcFilesList.length(); i++)
            {
                JSONArray EtcFiles = EtcFilesList.getJSONArray(i);
                String fileName;
                long fileSize;
                String md5Value;

                fileName = EtcFiles.getString(0);
                fileSize = EtcFiles.getLong(1);
                md5Value = EtcFiles.getString(2);

                if(fileName.equals("libUnrealEngine3.so"))
                {
                    String libFile = m_app.getApplicationInfo().nativeLibraryDir + "/" + fileName;
                    txt = "lib file : " + libFile;
                    if(checkLocalFile(libFile, fileSize, md5Value) == false)
                    {
                        libIsGood = false;
                        // Stops at the first mismatch, since one bad library is enough to show the
                        // error.
                        break;
                    }
                }
            }
        }
        catch (JSONException e)
        {
            // A malformed entry stops the loop but leaves libIsGood as it was, so no dialog is
            // shown for it.
            e.printStackTrace();
        }
        txt = "etcFileIsGood : "+libIsGood;
        if(libIsGood == false)
        {
            // 사용자에게 시스템 라이브러리 오류임을 알리고 확인을 받으면 앱을 종료
            m_dialogDismissed = false;
            m_acceptUser = false;
            m_app.showMessageBox(String.format(m_app.getString(R.string.SystemFileError)),
                    m_app.getString(R.string.Yes), new DialogAcceptListener(this),
                    "", null, null);
            while(!m_dialogDismissed)
            {
                try
                {
                    Thread.sleep(100);   // 0.1초동안 정지
                }
                catch(Exception e)
                {
                }
            }

            if (m_acceptUser == false)
                m_app.killProcess();          // 일단 죽이고 봅시다
            // After this dialog the wifi prompt is also treated as already answered.
            m_wifiCheckerConfirmed = true;
        }
    }
    public final void askRedownloadWarning()
    {
        if (m_warningPopuped)
            return;

        // Shown at most once per instance because m_warningPopuped is set after the first showing.
        m_dialogDismissed = false;
        m_acceptUser = false;
        m_app.showMessageBox(String.format(m_app.getString(R.string.DownlooadWarning)),
                m_app.getString(R.string.Yes), new DialogRetryListener(this),
                m_app.getString(R.string.No), new DialogCloseListener(this), null);
        while(!m_dialogDismissed)
        {
            try
            {
                Thread.sleep(100);   // 0.1초동안 정지
            }
            catch(Exception e)
            {
            }
        }

        if (m_acceptUser == false)
            m_app.killProcess();          // 일단 죽이고 봅시다
        m_warningPopuped = true;
    }
    public final void askDownloadContent(long _totalArchiveFiles)
    {
        m_dialogDismissed = false;
        m_acceptUser = false;
        // Two divisions by 1024 turn bytes into whole megabytes, for example 1,572,864,000 bytes
        // into 1500.
        long sizeGB = _totalArchiveFiles / 1024 / 1024;
        m_app.showMessageBox(String.format(m_app.getString(R.string.DownloadGameContent), sizeGB),
                m_app.getString(R.string.Yes), new DialogConfirmListener2(this),
                m_app.getString(R.string.No), new DialogConfirmListener(this), null);

        while(!m_dialogDismissed)
        {
            try
            {
                Thread.sleep(100);   // 0.1초동안 정지
            }
            catch(Exception e)
            {
            }
        }
        // If the user declines, the process is killed and no download happens.
        if(m_acceptUser == false)
            m_app.killProcess();
    }
    public final void showProgress(float percent, int index, int total)
    {
        // "%3s%%" pads the whole percent to three characters, so 0.456 at file 3 of 10 shows " 45%
        // (3/10)".
        m_app.showLoadingText(m_app.getString(R.string.DownloadingData),
                (m_messageStyle  == 1)
                        ? m_app.getString(R.string.DownloadMessage2)
                        : m_app.getString(R.string.DownloadMessage1),
                String.format("%3s%% (%d/%d)", (int)(100*percent), index, total), m_app.getString(R.string.DownloadMessage_network));

        // The same fraction is passed to the app as a music volume level.
        m_app.updateMusicVolume(percent);   // 볼륨을 업데이트
    }
    public final void showPatchProgress(float percent)
    {
        m_app.showLoadingText(m_app.getString(R.string.DownloadingPatchData), m_app.getString(R.string.DownloadPatchMessage),
                String.format("%3s%%", (int)(100*percent)), m_app.getString(R.string.DownloadMessage_network));

        // Like showProgress, the patch fraction also drives the music volume.
        m_app.updateMusicVolume(percent);   // 볼륨을 업데이트
    }
    /**
     * 지정한 경로의 zip 파일의 압축을 풀어서 데이터를 저장한다
     * @param sourceFile 압축풀려는 zip 파일 경로 + 이름
     * @param unzipDir 압축해서 파일을 풀어줄 경로
     * @param params 타이머가 사용할 메모리를 전달 - 파라미터로
     * @return 성공하면 true
     */
    public final boolean unzip(String sourceFile, String unzipDir, ProgressListener params)
    {
        boolean ret = true;
        FileInputStream fis = null;
        ZipInputStream zis = null;
        ZipEntry zipentry = null;
        // One 1 MB buffer is reused for every entry.
        int bufferSize = 1024 * 1024;
        byte[] buf = new byte[bufferSize];
        int readByte = 0;

        String log = "unzipping : " + sourceFile;
        Log(log);

        File zipFile = new File(sourceFile);

        try {
            fis = new FileInputStream(zipFile);
            zis = new ZipInputStream(fis);
            // Counts bytes across all entries of the archive, not per entry, so the bar keeps
            // rising from file to file.
            int progressUnzipedByte = 0;
            while((zipentry = zis.getNextEntry()) != null)
            {
                File file = new File(unzipDir + "/" + zipentry.getName());
                // Canonical paths resolve ".." and links; an entry that escapes unzipDir throws,
                // making unzip return false.
                if (!isInsideDirectory(new File(unzipDir), file)) {
                    throw new IOException("zip entry outside target directory : " + zipentry.getName());
                }

                log = "extracting : " + zipentry.getName();
                Log(log);

                // A directory entry creates only its last path level with mkdir; a file entry
                // whose parent does not exist fails with FileNotFoundException and unzip returns
                // false.
                if (zipentry.isDirectory()) {
                    if (!file.isDirectory()) {
                        file.mkdir();
                    }
                    continue;
                }   // if

                FileOutputStream fos = new FileOutputStream(file.getPath());
                try {
                while ((readByte = zis.read(buf)) != -1)
                {
                    fos.write(buf, 0, readByte);
                    progressUnzipedByte += readByte;
                    // params must be a PopupTimerParams; any other ProgressListener raises
                    // ClassCastException, which is not caught here and reaches UpdateToVersion's
                    // general catch.
                    PopupTimerParams timerParams = (PopupTimerParams) params;
                    // The fraction is (startMillis plus bytes unzipped so far) divided by
                    // endMillis, both taken from the params object.
                    float percent = (float)(timerParams.startMillis + progressUnzipedByte)/timerParams.endMillis;
                    timerParams.popup.showProgress(percent,timerParams.count,timerParams.interval);
                }

                zis.closeEntry();
                fos.flush();
                } finally {
                fos.close();
                }
            }   //while
        }
        catch(FileNotFoundException fe) {
            ret = false;
            fe.printStackTrace();
        }
        catch(IOException ie) {
            ret = false;
            ie.printStackTrace();
        }
        finally {
            // A failure while closing also turns the result false.
            if(zis != null) {
                try {
                    zis.close();
                }
                catch(IOException ie) {
                    ret = false;
                    ie.printStackTrace();
                }
            }   //if

            if(fis != null) {
                try {
                    fis.close();
                }
                catch(IOException ie) {
                    ret = false;
                    ie.printStackTrace();
                }
            }   //if
        }   //finally

        // The archive is removed on success and on failure, so a later attempt must download it
        // again.
        if(zipFile.exists()) {
            zipFile.delete();
        }   //if

        return ret;
    }

    private static boolean isInsideDirectory(File baseDir, File target) throws IOException
    {
        // Canonical paths are compared so that forms like "a/../b" resolve before the prefix test.
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // The separator is appended so a sibling such as /d/xy is not taken as inside /d/x, while
        // /d/x itself counts as inside.
        return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
    }

    /**
     * Returns false for a missing file or an MD5 mismatch, compared without regard to case; a
     * hashing error also deletes the file.
     */
    public final boolean checkLocalFile(String filePath, long fileSize, String md5Value)
    {
        File file = new File(filePath);
        String log = "checking local file : " + filePath;
        Log(log);
        if ( file.exists() == false )
        {
            log = "no local found for " + filePath;
            Log(log);
            return false;
        }

        try
        {
            String md5code = HttpDownloader.fileMd5(filePath);
            if(md5code.equalsIgnoreCase(md5Value) == false) {
                String txt1 = "[" + md5code + "]";
                String txt2 = "[" + md5Value + "]";
                return false;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            file.delete();
            return false;
        }
        return true;
    }
    /**
     * Matches the text after the last '/' of filePath against patch entry names, searching patches
     * in list order and using the first match's MD5.
     */
    public final boolean checkLocalPatchFile(String filePath)
    {
        Log("checking local patch file : " + filePath);

        String patchFileName;
        JSONArray PatchNumList;
        JSONArray FileArray;

        int pos = 0;

        pos = filePath.lastIndexOf("/");
        // For a path ending "/PYGame/T/x.dat" this gives "x.dat"; an entry name containing a
        // subdirectory can never equal it.
        patchFileName = filePath.substring(pos+1);

        String fileName;
        long fileSize;
        String md5Value;

        try
        {
            PatchNumList = m_patchList.getJSONArray("patch");

            for (int j = 0; j < PatchNumList.length(); j++)
            {
                JSONObject PatchNum = PatchNumList.getJSONObject(j);
                FileArray = PatchNum.getJSONArray("files");

                for(int i = 0; i < FileArray.length(); i++)
                {
                    JSONArray PatchInfo = FileArray.getJSONArray(i);

                    fileName = PatchInfo.getString(0);
                    fileSize = PatchInfo.getLong(1);
                    md5Value = PatchInfo.getString(2);
                    String txt = "CheckLocalPatchFile : "+ fileName + " " + fileSize + " " + md5Value;
                    txt = "fileName : " + patchFileName;
                    if (fileName.equals(patchFileName))
                    {
                        return checkLocalFile(filePath, fileSize, md5Value);
                    }

                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // Also false when no patch lists the name or the list cannot be read.
        return false;
    }

    public boolean install(UE3JavaApp app, String graphicsType, String gameResourceURL, int version, boolean wifiOnly)
    {
        boolean ret = false;
        String log = "";
        m_wifiOnly = wifiOnly;
        try
        {
            // The downloader is created once and reused by later install calls on the same
            // instance.
            if (m_downloader == null)
                m_downloader = new HttpDownloader();

            m_gameResourceURL = gameResourceURL;
            m_app = app;
            m_graphicsType = graphicsType;
            m_contentRoot = app.getFilesDir().toString();
            m_cookedDir = m_graphicsType;
            // Content and patches come from the same version folder on the server, under PYGame.
            m_srcUrl = m_gameResourceURL + "/" + version + "/PYGame/" + m_cookedDir;
            m_patchDir = m_gameResourceURL + "/" + version + "/PYGame/Patch";
            m_zippedDir = m_contentRoot + "/" + "zipped";
            // Locally, content goes to files/PYGame/T, while the version and progress files sit
            // one level up in files/PYGame.
            m_installDir = m_contentRoot + "/" + "PYGame/"+ m_graphicsType;
            m_VersionFilePath = m_contentRoot+"/PYGame/DownLoadVersion.txt";
            m_ProgressFilePath = m_contentRoot+"/PYGame/LastDownLoadFile.txt";

            log = "m_gameResourceURL : " + m_gameResourceURL;
            log = "m_graphicsType : " + m_graphicsType;
            log = "m_contentRoot : " + m_contentRoot;
            log = "m_cookedDir : " + m_cookedDir;
            log = "m_srcUrl : " + m_srcUrl;
            log = "m_zippedDir : " + m_zippedDir;
            log = "m_installDir : " + m_installDir;

            // When the file list cannot be read nothing is downloaded and the local directories
            // are kept.
            if (loadFileList())
            {
                loadPatchList();
                ret = UpdateToVersion(version);
                if(ret == false)
                {
                    // Both directories are emptied on any failure; the version and progress files
                    // lie outside them and survive.
                    this.delete(m_installDir);
                    this.delete(m_zippedDir);
                }
            }
            else
            {
                ret = false;
            }
        }
        catch(Exception e)
        {
            Log("exception @InstallGameResources : " + e.toString());
            ret = false;
        }

        return ret;
    }

    /**
     * Declares no methods; unzip casts its argument to PopupTimerParams to reach the progress
     * fields.
     */
    interface ProgressListener {
    }
}
