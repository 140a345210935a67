package com.draratro.mobiletour.feature.camera.qr;

import com.crashlytics.android.Crashlytics;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import ads.bridge.Logger;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.CameraSource;

import java.io.IOException;

/**
 * <p>Class em que comanda o controle da imagem da câmera pelo aplicativo, incluindo as capturas de imagens que serão enviadas para processamento pela biblioteca.</p>
 */
public class CameraSourcePreview extends ViewGroup {

    public static final String TAG = CameraSourcePreview.class.getSimpleName();

    /**
     * <p>Objeto que dá suporte para decodificação das imagens capturadas pela câmera.</p>
     */
    public CameraSource cameraSource;

    /**
     * <p>Contexto da Atividade Pai.</p>
     */
    public Context context;

    /**
     * <p>Parâmetro de controle da comunicação start/stop entre a Processadora da Câmera e o sistema Android.</p>
     */
    public boolean startRequested;

    /**
     * <p>Indica se a superfície da visão da câmera já foi criada.</p>
     */
    public boolean surfaceReady;

    /**
     * <p>Visão da câmera.</p>
     */
    public SurfaceView surfaceView;

    /**
     * <p>Método de configuração inicial construtor da classe.</p>
     *
     * @param context Contexto da Atividade Pai.
     * @param attrs   Conjunto de Atributos de Configuração da Visão para Câmera.
     */
    public CameraSourcePreview(Context context, AttributeSet attrs) {
        // The surface view is created and added here, so the preview child always exists before
        // any layout pass.
        super(context, attrs);
        this.context = context;
        startRequested = false;
        surfaceReady = false;

        // Definição dos atributos da visão da Câmera
        surfaceView = new SurfaceView(context);
        // The callback keeps surfaceReady in step with the surface lifecycle; start only proceeds
        // once the surface exists.
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(surfaceView);
    }

    /**
     * <p>Comando de inicialização da câmera de maneira trivial.</p>
     *
     * @param cameraSource Objeto que dá suporte para inicialização da câmera.
     * @return Parâmetro de sinalização do sucesso da operação de inicialização da câmera.
     */
    public boolean start(CameraSource cameraSource) throws IOException {
        // Only records the request. If the surface is not ready yet, the actual start is retried
        // from surfaceCreated or onLayout.
        this.cameraSource = cameraSource;
        this.startRequested = true;
        return startIfReady();
    }

    /**
     * <p>Método inicializador da câmera.</p>
     *
     * @return Parâmetro de sinalização do sucesso da operação de inicialização da câmera.
     */
    public final boolean startIfReady() throws IOException {
        // Both flags must be set. Returning true when nothing started only means there was no
        // failure, not that the camera is running.
        if (startRequested && surfaceReady) {
            int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
            // Without the camera permission the request is kept pending, so a later call can still
            // start once permission is granted.
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                return false;
            }

            cameraSource.start( surfaceView.getHolder());
            // Clearing the flag keeps the repeated calls from onLayout from starting the camera a
            // second time.
            startRequested = false;
        }
        return true;
    }

    /**
     * <p>Método interno que dá suporte para o ciclo de vida da visão da câmera, em resposta aos estados do aplicativo.</p>
     */
    public class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder surface) {
            surfaceReady = true;
            try {
                startIfReady();
            } catch (IOException e) {
                Logger.debug( TAG, "Could not start camera source.", e);
                Crashlytics.logException( e );
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surface) {
            // The request flag is left untouched, so a pending start still runs when the surface
            // comes back.
            surfaceReady = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The 320x240 fallback applies until a camera source with a known size is present.
        int layoutWidth = 320;
        int layoutHeight = 240;
        if (cameraSource != null) {
            Size size = cameraSource.getPreviewSize();
            if (size != null) {
                layoutWidth = size.getWidth();
                layoutHeight = size.getHeight();
            }
        }

        // Calcula o quadro da tela que está atualmente sendo exibido.
        // Porém, como a imagem tem as dimensões invertidas Altura x Largura,
        // É usado a variável 'layoutWidth' para definir a altura da imagem.
        int canvasHeight, heightOffset;
        int canvasWidth, widthOffset;
        int orientation = context.getResources().getConfiguration().orientation; // obtém a orientação da tela (retrato ou paisagem)
        boolean vertical = orientation == Configuration.ORIENTATION_PORTRAIT;
        // The size is swapped in landscape so that the width ratio is always compared with the
        // correct side of the preview.
        if(!vertical) {
            int aux = layoutWidth;
            layoutWidth = layoutHeight;
            layoutHeight = aux;
        }
        canvasHeight = bottom - top;
        canvasWidth = right - left;
        heightOffset = widthOffset = 0;
        // The larger ratio is chosen so the preview fills the view and crops the overflow,
        // centring it with the offset. For example, with a 1080x1920 view and a 480x640 frame in
        // portrait, widthRatio is 2.25 and heightRatio is 4.0. The width then scales to 1440,
        // giving an offset of 180 on each side.
        float widthRatio = (float) canvasWidth / (float) layoutHeight;
        float heightRatio = (float) canvasHeight / (float) layoutWidth;
        if (widthRatio > heightRatio) {
            int scaledHeight = (int) ((float) layoutWidth * widthRatio);
            heightOffset = (scaledHeight - canvasHeight) / 2;
            canvasHeight = scaledHeight;
        } else {
            int scaledWidth = (int) ((float) layoutHeight * heightRatio);
            widthOffset = (scaledWidth - canvasWidth) / 2;
            canvasWidth = scaledWidth;
        }

        for (int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).layout(-1 * widthOffset, -1 * heightOffset, canvasWidth - widthOffset, canvasHeight - heightOffset);
        }

        try {
            // Layout can come after surface creation, so the camera is also started from here.
            startIfReady();
        } catch (IOException e) {
            Logger.debug( TAG, "Could not start camera source.", e);
            Crashlytics.logException( e );
        }
    }

    public void release() {
        // Setting the field to null afterwards makes a repeated release, and any stop after it, do
        // nothing.
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
    }
}
